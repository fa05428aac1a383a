/*
 * Dagger factory that builds a DefaultEditProjectPresenter with its no-argument constructor and
 * then runs the given members injector on it, so each get returns a new, injected instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultEditProjectPresenter_Factory implements Factory<DefaultEditProjectPresenter> {
  private final MembersInjector<DefaultEditProjectPresenter> membersInjector;

  public DefaultEditProjectPresenter_Factory(
      MembersInjector<DefaultEditProjectPresenter> defaultEditProjectPresenterMembersInjector) {
    // This null check runs only when Java assertions are enabled; otherwise the injector is stored
    // as given.
    assert defaultEditProjectPresenterMembersInjector != null;
    this.membersInjector = defaultEditProjectPresenterMembersInjector;
  }

  @Override
  public DefaultEditProjectPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new DefaultEditProjectPresenter());
  }

  public static Factory<DefaultEditProjectPresenter> create(
      MembersInjector<DefaultEditProjectPresenter> defaultEditProjectPresenterMembersInjector) {
    return new DefaultEditProjectPresenter_Factory(defaultEditProjectPresenterMembersInjector);
  }
}
