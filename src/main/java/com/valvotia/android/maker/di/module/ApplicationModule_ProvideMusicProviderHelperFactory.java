/*
 * Hands out a MusicProviderHelper by calling the no-argument
 * ApplicationModule.provideMusicProviderHelper on each get(). It has no inputs of its own beyond
 * the module captured at construction.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.music.MusicProviderHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMusicProviderHelperFactory implements Factory<MusicProviderHelper> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMusicProviderHelperFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MusicProviderHelper get() {
    // A null return is turned into a NullPointerException with the message below, so consumers
    // never receive null from get().
    return Preconditions.checkNotNull(
        module.provideMusicProviderHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MusicProviderHelper> create(ApplicationModule module) {
    return new ApplicationModule_ProvideMusicProviderHelperFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideMusicProviderHelper()}. */
  public static MusicProviderHelper proxyProvideMusicProviderHelper(ApplicationModule instance) {
    return instance.provideMusicProviderHelper();
  }
}
