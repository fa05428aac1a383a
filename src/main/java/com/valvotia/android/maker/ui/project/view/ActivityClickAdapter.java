/*
 * Turns a click on any view into a call to ViewProjectActivity.onNavigationClick, passing the
 * clicked view through unchanged and holding the activity for as long as the listener stays
 * attached.
 */
package com.valvotia.android.maker.ui.project.view;

import android.view.View;

final class ActivityClickAdapter implements View.OnClickListener {
  private final ViewProjectActivity activity;

  private ActivityClickAdapter(ViewProjectActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(ViewProjectActivity activity) {
    return new ActivityClickAdapter(activity);
  }

  @Override
  public void onClick(View view) {
    this.activity.onNavigationClick(view);
  }
}
