/*
 * Dagger factory that builds a DefaultLoginPresenter through its empty constructor and then runs
 * the members injector on it, so each get call returns a new, injected presenter.
 */
package com.valvotia.android.maker.ui.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultLoginPresenter_Factory implements Factory<DefaultLoginPresenter> {
  private final MembersInjector<DefaultLoginPresenter> defaultLoginPresenterMembersInjector;

  public DefaultLoginPresenter_Factory(
      MembersInjector<DefaultLoginPresenter> defaultLoginPresenterMembersInjector) {
    assert defaultLoginPresenterMembersInjector != null;
    this.defaultLoginPresenterMembersInjector = defaultLoginPresenterMembersInjector;
  }

  @Override
  public DefaultLoginPresenter get() {
    // injectMembers applies field and method injection to the new instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        defaultLoginPresenterMembersInjector, new DefaultLoginPresenter());
  }

  public static Factory<DefaultLoginPresenter> create(
      MembersInjector<DefaultLoginPresenter> defaultLoginPresenterMembersInjector) {
    return new DefaultLoginPresenter_Factory(defaultLoginPresenterMembersInjector);
  }
}
