/*
 * Sends a Toolbar menu-item click to ViewProjectActivity.onMenuItemClick and returns its boolean
 * unchanged, which Toolbar reads as whether the click was handled; create builds one adapter per
 * activity.
 */
package com.valvotia.android.maker.ui.project.view;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

final class ActivityMenuItemAdapter implements Toolbar.OnMenuItemClickListener {
  private final ViewProjectActivity activity;

  private ActivityMenuItemAdapter(ViewProjectActivity activity) {
    this.activity = activity;
  }

  public static Toolbar.OnMenuItemClickListener create(ViewProjectActivity activity) {
    return new ActivityMenuItemAdapter(activity);
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return this.activity.onMenuItemClick(item);
  }
}
