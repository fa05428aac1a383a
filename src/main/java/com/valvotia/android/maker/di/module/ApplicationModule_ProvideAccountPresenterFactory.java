/*
 * Supplies AccountPresenter<AccountView> by pulling a DefaultAccountPresenter from its provider
 * and passing it through ApplicationModule.provideAccountPresenter on every get(), then failing if
 * the result is null. The static create() is the usual way to build one.
 * proxyProvideAccountPresenter goes straight to the module method with a presenter the caller
 * supplies, without the null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.account.AccountPresenter;
import com.valvotia.android.maker.ui.account.AccountView;
import com.valvotia.android.maker.ui.account.DefaultAccountPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountPresenterFactory
        implements Factory<AccountPresenter<AccountView>> {
    private final ApplicationModule module;
    private final Provider<DefaultAccountPresenter> presenterProvider;

    public ApplicationModule_ProvideAccountPresenterFactory(ApplicationModule module,
                                                            Provider<DefaultAccountPresenter> presenterProvider) {
        // Assertions are off unless enabled in the VM, so in a normal run nulls pass through here
        // and fail only when get() dereferences them.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public AccountPresenter<AccountView> get() {
        // A new lookup happens on each call: with an unscoped DefaultAccountPresenter, two
        // injections receive two different presenters; a null from the module becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideAccountPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountPresenter<AccountView>> create(ApplicationModule module,
                                                                Provider<DefaultAccountPresenter> presenterProvider) {
        return new ApplicationModule_ProvideAccountPresenterFactory(module, presenterProvider);
    }

    public static AccountPresenter<AccountView> proxyProvideAccountPresenter(ApplicationModule instance,
                                                                             DefaultAccountPresenter presenter) {
        return instance.provideAccountPresenter(presenter);
    }
}
