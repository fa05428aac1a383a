/*
 * Builds a DefaultSpotifyAccountPresenter by constructing it with a SpotifyProvider taken from its
 * provider, then running the members injector on the new instance. Each get call creates a new
 * presenter.
 */
package com.valvotia.android.maker.ui.spotify;

import com.valvotia.android.spotify.SpotifyProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DefaultSpotifyAccountPresenter_Factory implements Factory<DefaultSpotifyAccountPresenter> {
  private final MembersInjector<DefaultSpotifyAccountPresenter> membersInjector;
  private final Provider<SpotifyProvider> spotifyProvider;

  public DefaultSpotifyAccountPresenter_Factory(MembersInjector<DefaultSpotifyAccountPresenter> membersInjector, Provider<SpotifyProvider> spotifyProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert spotifyProvider != null;
    this.spotifyProvider = spotifyProvider;
  }

  @Override
  public DefaultSpotifyAccountPresenter get() {  
    // Constructor injection happens first and member injection second, so the presenter already
    // holds its SpotifyProvider when any injected fields are set.
    return MembersInjectors.injectMembers(membersInjector, new DefaultSpotifyAccountPresenter(spotifyProvider.get()));
  }

  public static Factory<DefaultSpotifyAccountPresenter> create(MembersInjector<DefaultSpotifyAccountPresenter> membersInjector, Provider<SpotifyProvider> spotifyProvider) {
    return new DefaultSpotifyAccountPresenter_Factory(membersInjector, spotifyProvider);
  }
}
