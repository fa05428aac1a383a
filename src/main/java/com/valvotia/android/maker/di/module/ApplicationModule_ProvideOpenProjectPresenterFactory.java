/*
 * Provides the OpenProjectPresenter bound to OpenProjectView. get() first obtains a
 * DefaultOpenProjectPresenter from the held provider, then hands it to
 * ApplicationModule.provideOpenProjectPresenter, which decides which interface instance is
 * returned. The provider is consulted on every call, so this class adds no scoping of its own.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.open.DefaultOpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.OpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.OpenProjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOpenProjectPresenterFactory
    implements Factory<OpenProjectPresenter<OpenProjectView>> {
  private final ApplicationModule module;
  private final Provider<DefaultOpenProjectPresenter> presenterProvider;

  public ApplicationModule_ProvideOpenProjectPresenterFactory(
      ApplicationModule module, Provider<DefaultOpenProjectPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public OpenProjectPresenter<OpenProjectView> get() {
    // The provider call runs before the module method because it is an argument to it. A failure
    // while building the presenter therefore propagates from here before the module is touched,
    // and a null result is rejected with this message.
    return Preconditions.checkNotNull(
        module.provideOpenProjectPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OpenProjectPresenter<OpenProjectView>> create(
      ApplicationModule module, Provider<DefaultOpenProjectPresenter> presenterProvider) {
    return new ApplicationModule_ProvideOpenProjectPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#provideOpenProjectPresenter(DefaultOpenProjectPresenter)}. */
  public static OpenProjectPresenter<OpenProjectView> proxyProvideOpenProjectPresenter(
      ApplicationModule instance, DefaultOpenProjectPresenter presenter) {
    return instance.provideOpenProjectPresenter(presenter);
  }
}
