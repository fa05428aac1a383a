/*
 * Binds and clears MusicItemFragment's view fields. The constructor resolves the app bar, toolbar,
 * list, collapsing content, collapsing image and its blur view under source, and unbind sets each
 * back to null. Every lookup is required, so a layout that lacks one of these ids or holds the
 * wrong view type fails at bind time.
 */
package com.valvotia.android.music.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotia.android.common.widget.BlurringView;
import com.valvotia.android.common.widget.SquareImageView;
import com.valvotia.android.music.R;

public class MusicItemFragment_ViewBinding implements Unbinder {
  private MusicItemFragment target;

  @UiThread
  public MusicItemFragment_ViewBinding(MusicItemFragment target, View source) {
    this.target = target;

    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // collapsingContent is taken as a plain View, so no type check applies to it.
    target.collapsingContent = Utils.findRequiredView(source, R.id.collapsing_content, "field 'collapsingContent'");
    target.collapsingImage = Utils.findRequiredViewAsType(source, R.id.collapsing_image, "field 'collapsingImage'", SquareImageView.class);
    target.collapsingBlur = Utils.findRequiredViewAsType(source, R.id.collapsing_image_blur, "field 'collapsingBlur'", BlurringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicItemFragment target = this.target;
    // Once target is nulled, a repeat unbind throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.appbar = null;
    target.toolbar = null;
    target.list = null;
    target.collapsingContent = null;
    target.collapsingImage = null;
    target.collapsingBlur = null;
  }
}
