/*
 * A Dagger Factory that supplies a DefaultSyncTextPresenter: each get builds a new presenter with
 * its no-argument constructor, then runs the stored members injector on it.
 */
package com.valvotia.android.maker.ui.project.synctext;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultSyncTextPresenter_Factory implements Factory<DefaultSyncTextPresenter> {
  private final MembersInjector<DefaultSyncTextPresenter> membersInjector;

  public DefaultSyncTextPresenter_Factory(
      MembersInjector<DefaultSyncTextPresenter> defaultSyncTextPresenterMembersInjector) {
    // Checked only when Java assertions are enabled.
    assert defaultSyncTextPresenterMembersInjector != null;
    this.membersInjector = defaultSyncTextPresenterMembersInjector;
  }

  @Override
  public DefaultSyncTextPresenter get() {
    // Returns a distinct presenter on each call; nothing is cached.
    return MembersInjectors.injectMembers(
    membersInjector, new DefaultSyncTextPresenter());
  }

  public static Factory<DefaultSyncTextPresenter> create(
      MembersInjector<DefaultSyncTextPresenter> defaultSyncTextPresenterMembersInjector) {
    return new DefaultSyncTextPresenter_Factory(defaultSyncTextPresenterMembersInjector);
  }
}
