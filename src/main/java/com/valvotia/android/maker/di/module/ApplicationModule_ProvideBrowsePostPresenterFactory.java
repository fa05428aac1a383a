/*
 * Supplies BrowsePostPresenter<BrowsePostView> for injection. On each get() it obtains a
 * DefaultBrowsePostPresenter from the provider, routes it through
 * ApplicationModule.provideBrowsePostPresenter and throws if the outcome is null. create() builds
 * the factory from the module and the provider. proxyProvideBrowsePostPresenter applies the module
 * method to a presenter passed in by the caller, bypassing both the provider and the null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.account.browse.BrowsePostPresenter;
import com.valvotia.android.maker.ui.account.browse.BrowsePostView;
import com.valvotia.android.maker.ui.account.browse.DefaultBrowsePostPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideBrowsePostPresenterFactory implements Factory<BrowsePostPresenter<BrowsePostView>>  {
    private final ApplicationModule module;
    private final Provider<DefaultBrowsePostPresenter> presenterProvider;

    public ApplicationModule_ProvideBrowsePostPresenterFactory(ApplicationModule module,
                                                               Provider<DefaultBrowsePostPresenter> presenterProvider) {
        // Checked only when assertions are enabled in the VM; with them off, a null argument is
        // stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public BrowsePostPresenter<BrowsePostView> get() {
        // The provider is consulted on every call, so sharing one presenter depends on that
        // provider's scope; a null from the module ends in a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                module.provideBrowsePostPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<BrowsePostPresenter<BrowsePostView>> create(ApplicationModule module,
                                                                      Provider<DefaultBrowsePostPresenter> presenterProvider) {
        return new ApplicationModule_ProvideBrowsePostPresenterFactory(module, presenterProvider);
    }

    public static BrowsePostPresenter<BrowsePostView> proxyProvideBrowsePostPresenter(ApplicationModule instance,
                                                                                      DefaultBrowsePostPresenter presenter) {
        return instance.provideBrowsePostPresenter(presenter);
    }

}
