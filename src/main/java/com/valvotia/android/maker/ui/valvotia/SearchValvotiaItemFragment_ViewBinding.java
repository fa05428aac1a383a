/*
 * Looks up the fragment's toolbar and text views in the given root view and writes them into the
 * fragment's fields, then sets those fields back to null on unbind. The binding holds its target
 * only from construction until the first unbind, so a second unbind throws.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

/**
 * Binds the toolbar and text of SearchValvotiaItemFragment by id. unbind clears them again.
 */
public class SearchValvotiaItemFragment_ViewBinding implements Unbinder {
  private SearchValvotiaItemFragment target;

  @UiThread
  public SearchValvotiaItemFragment_ViewBinding(SearchValvotiaItemFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // asked type, so the layout must contain both ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchValvotiaItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes any later unbind fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.text = null;
  }
}
