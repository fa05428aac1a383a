/*
 * Dagger factory that creates DefaultViewProjectPresenter with its no-argument constructor and
 * then runs the members injector on it, so fields injected into the presenter or its base classes
 * are set before get returns. The assert rejects a null injector only when assertions are enabled.
 */
package com.valvotia.android.maker.ui.project.view;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultViewProjectPresenter_Factory implements Factory<DefaultViewProjectPresenter> {
  private final MembersInjector<DefaultViewProjectPresenter> membersInjector;

  public DefaultViewProjectPresenter_Factory(
      MembersInjector<DefaultViewProjectPresenter> defaultViewProjectPresenterMembersInjector) {
    assert defaultViewProjectPresenterMembersInjector != null;
    this.membersInjector = defaultViewProjectPresenterMembersInjector;
  }

  @Override
  public DefaultViewProjectPresenter get() {    return MembersInjectors.injectMembers(
        membersInjector, new DefaultViewProjectPresenter());  }

  public static Factory<DefaultViewProjectPresenter> create(
      MembersInjector<DefaultViewProjectPresenter> defaultViewProjectPresenterMembersInjector) {
    return new DefaultViewProjectPresenter_Factory(defaultViewProjectPresenterMembersInjector);
  }
}
