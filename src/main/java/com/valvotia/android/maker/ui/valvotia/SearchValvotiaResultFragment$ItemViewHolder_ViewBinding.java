/*
 * Wires a result row's holder to its four TextViews and releases them. The constructor looks up
 * line1, line2, user and date by id under the row view, each required to exist and be a TextView;
 * unbind nulls them and drops the holder, and may run once, since a second call throws
 * IllegalStateException.
 */
package com.valvotia.android.maker.ui.valvotia;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class SearchValvotiaResultFragment$ItemViewHolder_ViewBinding implements Unbinder {
  private SearchValvotiaResultFragment.ItemViewHolder target;

  @UiThread
  public SearchValvotiaResultFragment$ItemViewHolder_ViewBinding(SearchValvotiaResultFragment.ItemViewHolder target, View source) {
    this.target = target;

    // The string names the field in the exception raised when the view is missing or has another
    // type.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.user, "field 'user'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchValvotiaResultFragment.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    target.line1 = null;
    target.line2 = null;
    target.user = null;
    target.date = null;
  }
}
