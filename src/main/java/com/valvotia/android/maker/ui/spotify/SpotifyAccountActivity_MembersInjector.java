/*
 * Sets SpotifyAccountActivity's presenter field from a Provider, either through a MembersInjector
 * instance or through the static helper. Each call obtains the presenter from the provider, so
 * whether the instance is fresh or shared depends on how that provider is scoped.
 */
package com.valvotia.android.maker.ui.spotify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpotifyAccountActivity_MembersInjector implements MembersInjector<SpotifyAccountActivity> {
  private final Provider<SpotifyAccountPresenter<SpotifyAccountView>> presenterProvider;

  public SpotifyAccountActivity_MembersInjector(Provider<SpotifyAccountPresenter<SpotifyAccountView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SpotifyAccountActivity> create(Provider<SpotifyAccountPresenter<SpotifyAccountView>> presenterProvider) {
    return new SpotifyAccountActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SpotifyAccountActivity instance) {
    // A null activity is rejected with a descriptive NullPointerException before the provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SpotifyAccountActivity instance, Provider<SpotifyAccountPresenter<SpotifyAccountView>> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
