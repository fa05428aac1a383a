/*
 * Looks up the fragment's toolbar and its RecyclerView list in the given root view and writes them
 * into the fragment's fields, then sets those fields back to null on unbind. The binding holds its
 * target only from construction until the first unbind, so a second unbind throws.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

/**
 * Binds the toolbar and list of SearchValvotiaResultFragment by id. unbind clears them again.
 */
public class SearchValvotiaResultFragment_ViewBinding implements Unbinder {
  private SearchValvotiaResultFragment target;

  @UiThread
  public SearchValvotiaResultFragment_ViewBinding(SearchValvotiaResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks either id or the view found is not of the
    // asked type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchValvotiaResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields makes any later unbind fail the null check above.
    this.target = null;

    target.toolbar = null;
    target.list = null;
  }
}
