/*
 * Wires the post row views into a BrowsePostFragment.PostViewHolder and releases them again. The
 * constructor looks up each view by ID in the source view and assigns it to the holder's field,
 * and unbind clears those fields and may run only once per binding.
 */
package com.valvotia.android.maker.ui.account.browse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

public class BrowsePostFragment$PostViewHolder_ViewBinding implements Unbinder {
  private BrowsePostFragment.PostViewHolder target;

  @UiThread
  public BrowsePostFragment$PostViewHolder_ViewBinding(BrowsePostFragment.PostViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the ID is missing or the view has the
    // wrong type, so the row layout must contain all five views.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.download = Utils.findRequiredView(source, R.id.download, "field 'download'");
    target.share = Utils.findRequiredView(source, R.id.share, "field 'share'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsePostFragment.PostViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line1 = null;
    target.line2 = null;
    target.date = null;
    target.download = null;
    target.share = null;
  }
}
