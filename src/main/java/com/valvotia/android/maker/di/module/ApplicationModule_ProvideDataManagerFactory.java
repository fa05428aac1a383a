/*
 * Yields DataManager: get() pulls a DefaultDataManager from the provider, passes it through
 * ApplicationModule.provideDataManager and checks for null. create() builds the factory, and the
 * static proxy applies the module method to a given manager with no check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.DefaultDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideDataManagerFactory
    implements Factory<DataManager> {
  private final ApplicationModule module;
  private final Provider<DefaultDataManager> dataManagerProvider;

  public ApplicationModule_ProvideDataManagerFactory(ApplicationModule module,
      Provider<DefaultDataManager> dataManagerProvider) {
    assert module != null;
    this.module = module;
    assert dataManagerProvider != null;
    this. dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DataManager get() {  
    // Evaluated on every call with no caching of its own; a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDataManager(dataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataManager> create(ApplicationModule module,
      Provider<DefaultDataManager> dataManagerProvider) {  
    return new ApplicationModule_ProvideDataManagerFactory(module, dataManagerProvider);
  }

  public static DataManager proxyProvideDataManager(ApplicationModule instance,
      DefaultDataManager dataManager) {  
    return instance.provideDataManager(dataManager);
  }
}
