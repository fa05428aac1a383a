/*
 * Forwards each click on the account header's selection view to
 * PickProjectActivity.onActiveProfileClick. The activity's boolean result goes straight back to
 * the header.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.view.View;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

final class AccountHeaderClickListener implements
    AccountHeader.OnAccountHeaderSelectionViewClickListener {
  private final PickProjectActivity activity;

  private AccountHeaderClickListener(PickProjectActivity activity) {
    this.activity = activity;
  }

  /**
   * Each call builds a new listener tied to the given activity. The constructor is private, so
   * this method is the only way to create one.
   */
  public static AccountHeader.OnAccountHeaderSelectionViewClickListener create(PickProjectActivity activity) {
    return new AccountHeaderClickListener(activity);
  }

  @Override
  public boolean onClick(View view, IProfile profile) {
    // The clicked view and profile reach the activity unchanged.
    return activity.onActiveProfileClick(view, profile);
  }
}
