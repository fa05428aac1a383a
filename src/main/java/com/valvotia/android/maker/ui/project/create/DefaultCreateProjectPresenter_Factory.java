/*
 * Supplies presenters for injection. Each get call constructs a new DefaultCreateProjectPresenter
 * and passes it through the stored members injector before returning it, so separate calls never
 * share an instance. The constructor's assert against a null injector only runs when Java
 * assertions are enabled.
 */
package com.valvotia.android.maker.ui.project.create;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DefaultCreateProjectPresenter_Factory implements Factory<DefaultCreateProjectPresenter> {
  private final MembersInjector<DefaultCreateProjectPresenter> defaultCreateProjectPresenterMembersInjector;

  public DefaultCreateProjectPresenter_Factory(MembersInjector<DefaultCreateProjectPresenter> defaultCreateProjectPresenterMembersInjector) {  
    assert defaultCreateProjectPresenterMembersInjector != null;
    this.defaultCreateProjectPresenterMembersInjector = defaultCreateProjectPresenterMembersInjector;
  }

  @Override
  public DefaultCreateProjectPresenter get() {  
    return MembersInjectors.injectMembers(defaultCreateProjectPresenterMembersInjector, new DefaultCreateProjectPresenter());
  }

  public static Factory<DefaultCreateProjectPresenter> create(MembersInjector<DefaultCreateProjectPresenter> defaultCreateProjectPresenterMembersInjector) {  
      return new DefaultCreateProjectPresenter_Factory(defaultCreateProjectPresenterMembersInjector);
  }
}
