/*
 * Supplies the PickProjectPresenter for PickProjectView by chaining two steps in get(): it fetches
 * a DefaultPickProjectPresenter from the stored provider, then passes it to
 * ApplicationModule.providePickProjectPresenter. Both collaborators are fixed at construction and
 * never replaced, and no result is cached between calls.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.pick.DefaultPickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.PickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.PickProjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePickProjectPresenterFactory
    implements Factory<PickProjectPresenter<PickProjectView>> {
  private final ApplicationModule module;
  private final Provider<DefaultPickProjectPresenter> presenterProvider;

  public ApplicationModule_ProvidePickProjectPresenterFactory(
      ApplicationModule module, Provider<DefaultPickProjectPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PickProjectPresenter<PickProjectView> get() {
    return Preconditions.checkNotNull(
        module.providePickProjectPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object the constructor would build, typed as the Factory interface rather
   * than the concrete class.
   */
  public static Factory<PickProjectPresenter<PickProjectView>> create(
      ApplicationModule module, Provider<DefaultPickProjectPresenter> presenterProvider) {
    return new ApplicationModule_ProvidePickProjectPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#providePickProjectPresenter(DefaultPickProjectPresenter)}. */
  public static PickProjectPresenter<PickProjectView> proxyProvidePickProjectPresenter(
      ApplicationModule instance, DefaultPickProjectPresenter presenter) {
    // Unlike get(), this path has no null check, so a null from the module method is returned as
    // is.
    return instance.providePickProjectPresenter(presenter);
  }
}
