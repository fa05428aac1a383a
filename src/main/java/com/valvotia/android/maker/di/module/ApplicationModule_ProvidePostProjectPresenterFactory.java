/*
 * Produces a PostProjectPresenter typed to PostProjectView. Each get() pulls a
 * DefaultPostProjectPresenter from the injected provider and returns whatever
 * ApplicationModule.providePostProjectPresenter makes of it. The provider and module are stored
 * once and read on every call, with no caching.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.post.DefaultPostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.PostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.PostProjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePostProjectPresenterFactory
    implements Factory<PostProjectPresenter<PostProjectView>> {
  private final ApplicationModule module;
  private final Provider<DefaultPostProjectPresenter> presenterProvider;

  public ApplicationModule_ProvidePostProjectPresenterFactory(
      ApplicationModule module, Provider<DefaultPostProjectPresenter> presenterProvider) {
    // Assertions are only evaluated when enabled at runtime, so these do not guarantee non-null
    // fields. A null slips through and fails on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PostProjectPresenter<PostProjectView> get() {
    // Past this line the result is non-null; a null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePostProjectPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostProjectPresenter<PostProjectView>> create(
      ApplicationModule module, Provider<DefaultPostProjectPresenter> presenterProvider) {
    return new ApplicationModule_ProvidePostProjectPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#providePostProjectPresenter(DefaultPostProjectPresenter)}. */
  public static PostProjectPresenter<PostProjectView> proxyProvidePostProjectPresenter(
      ApplicationModule instance, DefaultPostProjectPresenter presenter) {
    return instance.providePostProjectPresenter(presenter);
  }
}
