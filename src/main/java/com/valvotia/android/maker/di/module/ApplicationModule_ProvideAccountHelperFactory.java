/*
 * Adapts ApplicationModule.provideAccountHelper to the Factory interface. Each get() takes a
 * DefaultAccountHelper from the provider, passes it through the module method and refuses a null
 * result. create() builds the factory from a module and a provider. proxyProvideAccountHelper
 * calls the module method directly with a helper the caller already holds, so it skips both the
 * provider and the null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.account.DefaultAccountHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAccountHelperFactory
        implements Factory<AccountHelper> {
    private final ApplicationModule module;
    private final Provider<DefaultAccountHelper> accountHelperProvider;

    public ApplicationModule_ProvideAccountHelperFactory(ApplicationModule module,
                                                         Provider<DefaultAccountHelper> accountHelperProvider) {
        // These asserts only run when the VM has assertions enabled; otherwise a null module or
        // provider shows up later as a NullPointerException inside get().
        assert module != null;
        this.module = module;
        assert accountHelperProvider != null;
        this.accountHelperProvider = accountHelperProvider;
    }

    @Override
    public AccountHelper get() {
        // Nothing is cached, so each call asks the provider again and sharing depends on that
        // provider's scope; a null from the module throws NullPointerException with the message
        // below.
        return Preconditions.checkNotNull(
                module.provideAccountHelper(accountHelperProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AccountHelper> create(ApplicationModule module,
                                                Provider<DefaultAccountHelper> accountHelperProvider) {
        return new ApplicationModule_ProvideAccountHelperFactory(module, accountHelperProvider);
    }

    public static AccountHelper proxyProvideAccountHelper(ApplicationModule instance,
                                                          DefaultAccountHelper accountHelper) {
        return instance.provideAccountHelper(accountHelper);
    }
}
