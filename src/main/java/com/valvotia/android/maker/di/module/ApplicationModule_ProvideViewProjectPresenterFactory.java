/*
 * Produces a ViewProjectPresenter bound to ViewProjectView by taking a DefaultViewProjectPresenter
 * from the held provider and returning what ApplicationModule.provideViewProjectPresenter yields
 * for it. The constructor stores both collaborators, and get() repeats the lookup and the module
 * call every time, with no caching.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.view.DefaultViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.ViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.ViewProjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideViewProjectPresenterFactory
    implements Factory<ViewProjectPresenter<ViewProjectView>> {
  private final ApplicationModule module;
  private final Provider<DefaultViewProjectPresenter> presenterProvider;

  public ApplicationModule_ProvideViewProjectPresenterFactory(
      ApplicationModule module, Provider<DefaultViewProjectPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ViewProjectPresenter<ViewProjectView> get() {
    // A null from the module becomes a NullPointerException carrying this message, so callers of
    // get() can rely on a non-null presenter.
    return Preconditions.checkNotNull(
        module.provideViewProjectPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewProjectPresenter<ViewProjectView>> create(
      ApplicationModule module, Provider<DefaultViewProjectPresenter> presenterProvider) {
    return new ApplicationModule_ProvideViewProjectPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#provideViewProjectPresenter(DefaultViewProjectPresenter)}. */
  public static ViewProjectPresenter<ViewProjectView> proxyProvideViewProjectPresenter(
      ApplicationModule instance, DefaultViewProjectPresenter presenter) {
    // This static path skips both the provider and the null check; the caller supplies the
    // presenter itself.
    return instance.provideViewProjectPresenter(presenter);
  }
}
