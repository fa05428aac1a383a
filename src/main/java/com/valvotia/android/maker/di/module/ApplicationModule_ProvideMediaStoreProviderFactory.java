/*
 * Builds a MediaStoreProvider from a Context: every get() passes the context provider's current
 * value to ApplicationModule.provideMediaStoreProvider. Nothing is cached here, so each call
 * yields whatever the module method returns for that context.
 */
package com.valvotia.android.maker.di.module;

import android.content.Context;

import com.valvotia.android.mediastore.MediaStoreProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMediaStoreProviderFactory implements Factory<MediaStoreProvider> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideMediaStoreProviderFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    // These asserts check only when assertions are enabled. With them off, a null module or
    // provider is stored and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreProvider get() {
    return Preconditions.checkNotNull(
        module.provideMediaStoreProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MediaStoreProvider> create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideMediaStoreProviderFactory(module, contextProvider);
  }

  /** Proxies {@link ApplicationModule#provideMediaStoreProvider(Context)}. */
  public static MediaStoreProvider proxyProvideMediaStoreProvider(
      ApplicationModule instance, Context context) {
    // Calls the module method directly and skips the null check that get() applies.
    return instance.provideMediaStoreProvider(context);
  }
}
