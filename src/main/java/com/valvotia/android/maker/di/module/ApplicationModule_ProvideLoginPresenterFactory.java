/*
 * Supplies a LoginPresenter typed to LoginView by pulling a DefaultLoginPresenter from the
 * injected provider and passing it through ApplicationModule.provideLoginPresenter. The module and
 * provider are captured once at construction. Each get() call asks the provider again and re-runs
 * the module method, so any reuse of one presenter instance comes from the provider or the module,
 * not from this class.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.login.DefaultLoginPresenter;
import com.valvotia.android.maker.ui.login.LoginPresenter;
import com.valvotia.android.maker.ui.login.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter<LoginView>> {
  private final ApplicationModule module;
  private final Provider<DefaultLoginPresenter> presenterProvider;

  public ApplicationModule_ProvideLoginPresenterFactory(
      ApplicationModule module, Provider<DefaultLoginPresenter> presenterProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginPresenter<LoginView> get() {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // instead of reaching an injection site.
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter<LoginView>> create(
      ApplicationModule module, Provider<DefaultLoginPresenter> presenterProvider) {
    return new ApplicationModule_ProvideLoginPresenterFactory(module, presenterProvider);
  }

  /** Proxies {@link ApplicationModule#provideLoginPresenter(DefaultLoginPresenter)}. */
  public static LoginPresenter<LoginView> proxyProvideLoginPresenter(
      ApplicationModule instance, DefaultLoginPresenter presenter) {
    return instance.provideLoginPresenter(presenter);
  }
}
