/*
 * Provides EditProjectPresenter<EditProjectView> to injection sites. Every get() takes a
 * DefaultEditProjectPresenter from the provider, feeds it to
 * ApplicationModule.provideEditProjectPresenter and refuses a null. create() pairs a module with a
 * provider to build the factory. proxyProvideEditProjectPresenter runs the module method on a
 * presenter the caller hands in, skipping both the provider lookup and the null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.create2.DefaultEditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.EditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.EditProjectView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEditProjectPresenterFactory
        implements Factory<EditProjectPresenter<EditProjectView>> {
    private final ApplicationModule module;
    private final Provider<DefaultEditProjectPresenter> presenterProvider;

    public ApplicationModule_ProvideEditProjectPresenterFactory(ApplicationModule module,
                                                                Provider<DefaultEditProjectPresenter> presenterProvider) {
        // Enforced only under enabled assertions; in an ordinary run a null module or provider
        // goes unnoticed until get() uses it.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditProjectPresenter<EditProjectView> get() {
        // A new provider lookup happens per call, so whether callers share one presenter is up to
        // the provider's scope; a null from the module raises NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideEditProjectPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditProjectPresenter<EditProjectView>> create(ApplicationModule module,
                                                                        Provider<DefaultEditProjectPresenter> presenterProvider) {
        return new ApplicationModule_ProvideEditProjectPresenterFactory(module, presenterProvider);
    }

    public static EditProjectPresenter<EditProjectView> proxyProvideEditProjectPresenter(ApplicationModule instance,
                                                                                         DefaultEditProjectPresenter presenter) {
        return instance.provideEditProjectPresenter(presenter);
    }

}
