/*
 * Exposes a PreferenceHelper by taking a DefaultPreferenceHelper from its provider and passing it
 * to ApplicationModule.providePreferenceHelper. Consumers depend on the interface while the
 * concrete helper comes from the provider. Each get() repeats both steps, so whether one helper is
 * shared depends on how the provider is scoped.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.data.preference.DefaultPreferenceHelper;
import com.valvotia.android.maker.data.preference.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final ApplicationModule module;
  private final Provider<DefaultPreferenceHelper> preferenceHelperProvider;

  public ApplicationModule_ProvidePreferenceHelperFactory(
      ApplicationModule module, Provider<DefaultPreferenceHelper> preferenceHelperProvider) {
    assert module != null;
    this.module = module;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public PreferenceHelper get() {
    // The checkNotNull wrapper throws a NullPointerException with this message if the module
    // returns null, so the PreferenceHelper handed out is never null.
    return Preconditions.checkNotNull(
        module.providePreferenceHelper(preferenceHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(
      ApplicationModule module, Provider<DefaultPreferenceHelper> preferenceHelperProvider) {
    return new ApplicationModule_ProvidePreferenceHelperFactory(module, preferenceHelperProvider);
  }

  /** Proxies {@link ApplicationModule#providePreferenceHelper(DefaultPreferenceHelper)}. */
  public static PreferenceHelper proxyProvidePreferenceHelper(
      ApplicationModule instance, DefaultPreferenceHelper preferenceHelper) {
    // Direct call with no null check on the result.
    return instance.providePreferenceHelper(preferenceHelper);
  }
}
