package com.valvotia.android.maker.ui.intro;

import com.valvotia.android.maker.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets dataManager on an IntroActivity from the provider.
 */
public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public IntroActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<IntroActivity> create(Provider<DataManager> dataManagerProvider) {
    return new IntroActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(IntroActivity instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
