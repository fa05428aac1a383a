/*
 * Builds DefaultBrowsePostPresenter instances for injection. Each get call constructs a new
 * presenter, runs the members injector on it and then returns it.
 */
package com.valvotia.android.maker.ui.account.browse;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultBrowsePostPresenter_Factory implements Factory<DefaultBrowsePostPresenter> {
  private final MembersInjector<DefaultBrowsePostPresenter> membersInjector;

  public DefaultBrowsePostPresenter_Factory(
      MembersInjector<DefaultBrowsePostPresenter> defaultBrowsePostPresenterMembersInjector) {
    assert defaultBrowsePostPresenterMembersInjector != null;
    this.membersInjector = defaultBrowsePostPresenterMembersInjector;
  }

  @Override
  public DefaultBrowsePostPresenter get() {
    // Each call returns a separate instance with its own paging state.
    return MembersInjectors.injectMembers(
        membersInjector, new DefaultBrowsePostPresenter());
  }

  public static Factory<DefaultBrowsePostPresenter> create(
      MembersInjector<DefaultBrowsePostPresenter> defaultBrowsePostPresenterMembersInjector) {
    return new DefaultBrowsePostPresenter_Factory(defaultBrowsePostPresenterMembersInjector);
  }
}
