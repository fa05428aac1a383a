/*
 * Builds the open-project presenter by calling its no-argument constructor. It then runs the
 * members injector on the new instance to fill its injected fields. Every call to get returns a
 * new presenter.
 */
package com.valvotia.android.maker.ui.project.open;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultOpenProjectPresenter_Factory implements Factory<DefaultOpenProjectPresenter> {
  private final MembersInjector<DefaultOpenProjectPresenter> defaultOpenProjectPresenterMembersInjector;

  public DefaultOpenProjectPresenter_Factory(
      MembersInjector<DefaultOpenProjectPresenter> defaultOpenProjectPresenterMembersInjector) {
    // This check runs only when Java assertions are enabled. Otherwise a null injector is stored
    // as is.
    assert defaultOpenProjectPresenterMembersInjector != null;
    this.defaultOpenProjectPresenterMembersInjector = defaultOpenProjectPresenterMembersInjector;
  }

  @Override
  public DefaultOpenProjectPresenter get() {
    return MembersInjectors.injectMembers(
        defaultOpenProjectPresenterMembersInjector, new DefaultOpenProjectPresenter());
  }

  public static Factory<DefaultOpenProjectPresenter> create(
      MembersInjector<DefaultOpenProjectPresenter> defaultOpenProjectPresenterMembersInjector) {
    return new DefaultOpenProjectPresenter_Factory(defaultOpenProjectPresenterMembersInjector);
  }
}
