/*
 * Builds a SpotifyProvider from three injected inputs: a Context, a client ID string and a
 * redirect URI string. get() asks each provider for its current value in that left-to-right order,
 * passes the values to ApplicationModule.provideSpotifyProvider, then rejects a null result. The
 * three providers are fixed at construction and re-read on every call, so nothing is cached here.
 */
package com.valvotia.android.maker.di.module;

import android.content.Context;

import com.valvotia.android.spotify.SpotifyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSpotifyProviderFactory implements Factory<SpotifyProvider> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Both string inputs share the type Provider<String>, so the compiler cannot catch a swap. Only
   * their position in the constructor and in create() tells the client ID from the redirect URI.
   */
  private final Provider<String> clientIdProvider;
  private final Provider<String> redirectUriProvider;

  public ApplicationModule_ProvideSpotifyProviderFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<String> clientIdProvider,
      Provider<String> redirectUriProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert clientIdProvider != null;
    this.clientIdProvider = clientIdProvider;
    assert redirectUriProvider != null;
    this.redirectUriProvider = redirectUriProvider;
  }

  @Override
  public SpotifyProvider get() {
    return Preconditions.checkNotNull(
        module.provideSpotifyProvider(
            contextProvider.get(), clientIdProvider.get(), redirectUriProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpotifyProvider> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<String> clientIdProvider,
      Provider<String> redirectUriProvider) {
    return new ApplicationModule_ProvideSpotifyProviderFactory(
        module, contextProvider, clientIdProvider, redirectUriProvider);
  }

  /** Proxies {@link ApplicationModule#provideSpotifyProvider(Context, String, String)}. */
  public static SpotifyProvider proxyProvideSpotifyProvider(
      ApplicationModule instance, Context context, String clientId, String redirectUri) {
    // Unlike get(), this path has no null check.
    return instance.provideSpotifyProvider(context, clientId, redirectUri);
  }
}
