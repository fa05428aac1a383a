/*
 * Supplies a String redirect URI by calling ApplicationModule.provideSpotifyRedirectUri each time
 * get() runs, keeping no copy of the value.
 */
package com.valvotia.android.maker.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSpotifyRedirectUriFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSpotifyRedirectUriFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    // Only null is rejected. Any other string the module returns, whatever its content, is passed
    // on unchanged.
    return Preconditions.checkNotNull(
        module.provideSpotifyRedirectUri(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApplicationModule_ProvideSpotifyRedirectUriFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideSpotifyRedirectUri()}. */
  public static String proxyProvideSpotifyRedirectUri(ApplicationModule instance) {
    // Returns the module's value with no null check.
    return instance.provideSpotifyRedirectUri();
  }
}
