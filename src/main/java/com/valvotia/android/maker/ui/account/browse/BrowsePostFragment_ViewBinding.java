package com.valvotia.android.maker.ui.account.browse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

/**
 * Binds the list of BrowsePostFragment by id. unbind clears them again.
 */
public class BrowsePostFragment_ViewBinding implements Unbinder {
  private BrowsePostFragment target;

  @UiThread
  public BrowsePostFragment_ViewBinding(BrowsePostFragment target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
