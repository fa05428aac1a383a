package com.valvotia.android.maker.ui.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.maker.R;

/**
 * Binds the list of PickMusicProviderDialog by id. unbind clears them again.
 */
public class PickMusicProviderDialog_ViewBinding implements Unbinder {
  private PickMusicProviderDialog target;

  @UiThread
  public PickMusicProviderDialog_ViewBinding(PickMusicProviderDialog target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMusicProviderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
