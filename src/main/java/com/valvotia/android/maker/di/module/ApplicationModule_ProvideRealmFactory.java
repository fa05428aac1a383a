/*
 * Hands out a Realm by calling ApplicationModule.provideRealm on each get(). This class keeps no
 * Realm itself, so whether calls share an instance is decided by the module.
 */
package com.valvotia.android.maker.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class ApplicationModule_ProvideRealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRealmFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Realm get() {
    // A null Realm from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(ApplicationModule module) {
    return new ApplicationModule_ProvideRealmFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideRealm()}. */
  public static Realm proxyProvideRealm(ApplicationModule instance) {
    return instance.provideRealm();
  }
}
