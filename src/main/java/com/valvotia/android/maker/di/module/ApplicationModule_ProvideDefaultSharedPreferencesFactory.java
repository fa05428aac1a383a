/*
 * Yields the default SharedPreferences: get() takes a Context from the provider, which is expected
 * to supply the application context, and passes it to provideDefaultSharedPreferences, then checks
 * for null. create() builds the factory, and the proxy calls the module method directly.
 */
package com.valvotia.android.maker.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDefaultSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideDefaultSharedPreferencesFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this. contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {  
    // The context is fetched again on each call, and PreferenceManager resolves the preferences
    // file from it; a null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDefaultSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ApplicationModule module,
      Provider<Context> contextProvider) {  
    return new ApplicationModule_ProvideDefaultSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideDefaultSharedPreferences(ApplicationModule instance,
      Context context) {  
    return instance.provideDefaultSharedPreferences(context);
  }
}
