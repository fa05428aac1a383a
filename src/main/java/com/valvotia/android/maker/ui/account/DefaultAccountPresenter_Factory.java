/*
 * Builds a fresh DefaultAccountPresenter on every get and runs the given members injector on it
 * before returning, so the no-argument constructor and field injection together produce a ready
 * presenter.
 */
package com.valvotia.android.maker.ui.account;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultAccountPresenter_Factory implements Factory<DefaultAccountPresenter> {
  private final MembersInjector<DefaultAccountPresenter> membersInjector;

  public DefaultAccountPresenter_Factory(
      MembersInjector<DefaultAccountPresenter> defaultAccountPresenterMembersInjector) {
    // The assert guards only when assertions are enabled at runtime.
    assert defaultAccountPresenterMembersInjector != null;
    this.membersInjector = defaultAccountPresenterMembersInjector;
  }

  @Override
  public DefaultAccountPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DefaultAccountPresenter());
  }

  public static Factory<DefaultAccountPresenter> create(
      MembersInjector<DefaultAccountPresenter> defaultAccountPresenterMembersInjector) {
    return new DefaultAccountPresenter_Factory(defaultAccountPresenterMembersInjector);
  }
}
