/*
 * Supplies DefaultPreferenceHelper instances. get() asks the provider for SharedPreferences and
 * builds a new helper on every call, with no caching. create wraps a provider, and
 * newDefaultPreferenceHelper builds a helper directly from the given preferences.
 */
package com.valvotia.android.maker.data.preference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultPreferenceHelper_Factory implements Factory<DefaultPreferenceHelper> {
  private final Provider<SharedPreferences> preferencesProvider;

  public DefaultPreferenceHelper_Factory(Provider<SharedPreferences> preferencesProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later, inside
    // get().
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DefaultPreferenceHelper get() {
    return new DefaultPreferenceHelper(preferencesProvider.get());
  }

  public static Factory<DefaultPreferenceHelper> create(
      Provider<SharedPreferences> preferencesProvider) {
    return new DefaultPreferenceHelper_Factory(preferencesProvider);
  }

  public static DefaultPreferenceHelper newDefaultPreferenceHelper(
      SharedPreferences prefs) {
    return new DefaultPreferenceHelper(prefs);
  }
}
