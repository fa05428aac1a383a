/*
 * Looks up three required views in the fragment's root view and assigns them directly to the
 * fragment's fields. The constructor must run before the fragment uses them, and unbind nulls them
 * again once the views are to be dropped.
 */
package com.valvotia.android.music.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.music.R;

/**
 * Binds the MusicRootFragment's toolbar, pager and tabs, and clears them again in unbind.
 */
public class MusicRootFragment_ViewBinding implements Unbinder {
  private MusicRootFragment target;

  @UiThread
  public MusicRootFragment_ViewBinding(MusicRootFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicRootFragment target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pager = null;
    target.tabs = null;
  }
}
