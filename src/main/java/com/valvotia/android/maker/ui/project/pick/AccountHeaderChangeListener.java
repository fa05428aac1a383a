/*
 * Forwards each profile change reported by the drawer account header to
 * PickProjectActivity.onProfileChanged, unchanged. The activity's boolean result goes straight
 * back to the header.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.view.View;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

final class AccountHeaderChangeListener implements AccountHeader.OnAccountHeaderListener {
  private final PickProjectActivity activity;

  private AccountHeaderChangeListener(PickProjectActivity activity) {
    this.activity = activity;
  }

  /**
   * Returns the listener interface type, and the constructor is private, so instances are only
   * created here and each one is bound to a single activity.
   */
  public static AccountHeader.OnAccountHeaderListener create(PickProjectActivity activity) {
    return new AccountHeaderChangeListener(activity);
  }

  @Override
  public boolean onProfileChanged(View view, IProfile profile, boolean current) {
    // The view, profile and current flag are passed through untouched, so any filtering by profile
    // is done inside the activity.
    return activity.onProfileChanged(view, profile, current);
  }
}
