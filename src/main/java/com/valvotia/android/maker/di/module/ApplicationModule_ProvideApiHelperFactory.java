/*
 * Produces ApiHelper on demand: get() asks the provider for a DefaultApiHelper, hands it to
 * ApplicationModule.provideApiHelper and checks the result is not null. create() and the static
 * proxy give two entry points, and the proxy skips the provider and the check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.data.api.ApiHelper;
import com.valvotia.android.maker.data.api.DefaultApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideApiHelperFactory
  implements Factory<ApiHelper> {
  private final ApplicationModule module;
  private final Provider<DefaultApiHelper> helperProvider;

  public ApplicationModule_ProvideApiHelperFactory(ApplicationModule module,
      Provider<DefaultApiHelper> helperProvider) {
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this. helperProvider = helperProvider;
  }

  @Override
  public ApiHelper get() {  
    // Called on every request with no caching; a null from provideApiHelper throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideApiHelper(helperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiHelper> create(ApplicationModule module,
      Provider<DefaultApiHelper> helperProvider) {  
    return new ApplicationModule_ProvideApiHelperFactory(module, helperProvider);
  }

  public static ApiHelper proxyProvideApiHelper(ApplicationModule instance,
      DefaultApiHelper helper) {  
    return instance.provideApiHelper(helper);
  }
}
