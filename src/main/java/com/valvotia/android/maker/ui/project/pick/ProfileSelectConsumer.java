/*
 * Consumer that makes the drawer account header show each accepted profile as its active one.
 */
package com.valvotia.android.maker.ui.project.pick;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.valvotia.internal.common.util.function.Consumer;

final class ProfileSelectConsumer implements Consumer {
  private final AccountHeader header;

  private ProfileSelectConsumer(AccountHeader header) {
    this.header = header;
  }

  public static Consumer create(AccountHeader header) {
    return new ProfileSelectConsumer(header);
  }

  @Override
  public void accept(Object profile) {
    // The cast requires a ProfileDrawerItem specifically; any other IProfile implementation throws
    // ClassCastException.
    header.setActiveProfile((ProfileDrawerItem) profile);
  }
}
