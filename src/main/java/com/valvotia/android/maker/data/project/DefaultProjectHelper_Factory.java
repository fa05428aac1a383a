/*
 * Supplies DefaultProjectHelper instances for dependency injection: get() asks the Realm provider
 * for a Realm on every call and wraps it in a new helper. newDefaultProjectHelper takes a Realm
 * directly and skips the provider.
 */
package com.valvotia.android.maker.data.project;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DefaultProjectHelper_Factory implements Factory<DefaultProjectHelper> {
  private final Provider<Realm> realmProvider;

  public DefaultProjectHelper_Factory(Provider<Realm> realmProvider) {
    // The check runs only when JVM assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert realmProvider != null;
    this.realmProvider = realmProvider;
  }

  @Override
  public DefaultProjectHelper get() {
    return new DefaultProjectHelper(realmProvider.get());
  }

  public static Factory<DefaultProjectHelper> create(Provider<Realm> realmProvider) {
    return new DefaultProjectHelper_Factory(realmProvider);
  }

  /** Proxies {@link DefaultProjectHelper#DefaultProjectHelper(Realm)}. */
  public static DefaultProjectHelper newDefaultProjectHelper(Realm realm) {
    return new DefaultProjectHelper(realm);
  }
}
