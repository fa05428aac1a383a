/*
 * Hands out the module's MakerApplication through get(), checking it is not null. create() wraps a
 * module, and the proxy calls provideApplication directly without the check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.MakerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory
    implements Factory<MakerApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MakerApplication get() {
    // The module returns the same field each time, so every call yields the one application
    // object.
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MakerApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static MakerApplication proxyProvideApplication(ApplicationModule instance) {
    return instance.provideApplication();
  }
}
