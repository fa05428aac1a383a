/*
 * Fills the activity's presenter field from a provider. injectMembers rejects a null activity with
 * a NullPointerException and then takes a value from the provider, while the static
 * injectPresenter makes the same assignment without that check. The constructor's assert against a
 * null provider only runs when Java assertions are enabled.
 */
package com.valvotia.android.maker.ui.project.create;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateProjectActivity_MembersInjector implements MembersInjector<CreateProjectActivity> {
  private final Provider<CreateProjectPresenter<CreateProjectView>> presenterProvider;

  public CreateProjectActivity_MembersInjector(Provider<CreateProjectPresenter<CreateProjectView>> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateProjectActivity> create(Provider<CreateProjectPresenter<CreateProjectView>> presenterProvider) {  
      return new CreateProjectActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreateProjectActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CreateProjectActivity instance, Provider<CreateProjectPresenter<CreateProjectView>> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
