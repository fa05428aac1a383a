/*
 * Supplies the SyncTextPresenter for SyncTextView. get() fetches a DefaultSyncTextPresenter from
 * the stored provider, hands it to ApplicationModule.provideSyncTextPresenter and null-checks the
 * result. The module and provider are captured once, and every get() re-runs both steps, so reuse
 * of one presenter depends on how the provider or module is scoped.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.synctext.DefaultSyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.SyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.SyncTextView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSyncTextPresenterFactory
    implements Factory<SyncTextPresenter<SyncTextView>> {
  private final ApplicationModule module;
  private final Provider<DefaultSyncTextPresenter> presenterProvider;

  public ApplicationModule_ProvideSyncTextPresenterFactory(
      ApplicationModule module, Provider<DefaultSyncTextPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SyncTextPresenter<SyncTextView> get() {
    // Because the provider call is an argument, it always runs before the module method. An
    // exception while building the default presenter leaves the module method uncalled.
    return Preconditions.checkNotNull(
        module.provideSyncTextPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SyncTextPresenter<SyncTextView>> create(
      ApplicationModule module, Provider<DefaultSyncTextPresenter> presenterProvider) {
    return new ApplicationModule_ProvideSyncTextPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#provideSyncTextPresenter(DefaultSyncTextPresenter)}. */
  public static SyncTextPresenter<SyncTextView> proxyProvideSyncTextPresenter(
      ApplicationModule instance, DefaultSyncTextPresenter presenter) {
    return instance.provideSyncTextPresenter(presenter);
  }
}
