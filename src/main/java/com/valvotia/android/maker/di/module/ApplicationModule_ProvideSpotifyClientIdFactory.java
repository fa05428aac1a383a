/*
 * Supplies a String client ID by calling ApplicationModule.provideSpotifyClientId on each get();
 * the value is not stored here.
 */
package com.valvotia.android.maker.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSpotifyClientIdFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSpotifyClientIdFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Only null is rejected, with a NullPointerException and this message. Any other string is
    // returned unchanged.
    return Preconditions.checkNotNull(
        module.provideSpotifyClientId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSpotifyClientIdFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideSpotifyClientId()}. */
  public static String proxyProvideSpotifyClientId(ApplicationModule instance) {
    return instance.provideSpotifyClientId();
  }
}
