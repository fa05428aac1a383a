/*
 * Dagger members injector that sets LoginActivity.presenter from a Provider. injectMembers rejects
 * a null activity, while the static injectPresenter assigns the same field without that check.
 * Each call asks the provider again, so whether the presenter is shared depends on how that
 * provider is scoped.
 */
package com.valvotia.android.maker.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter<LoginView>> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter<LoginView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter<LoginView>> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      LoginActivity instance, Provider<LoginPresenter<LoginView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
