/*
 * Turns ApplicationModule.provideCreateProjectPresenter into a Factory for
 * CreateProjectPresenter<CreateProjectView>. Each get() fetches a DefaultCreateProjectPresenter
 * from the provider, passes it through the module and rejects a null. create() is the static way
 * to build the factory. proxyProvideCreateProjectPresenter calls the module with a presenter the
 * caller already has and performs no null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.create.CreateProjectPresenter;
import com.valvotia.android.maker.ui.project.create.CreateProjectView;
import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCreateProjectPresenterFactory
        implements Factory<CreateProjectPresenter<CreateProjectView>> {
    private final ApplicationModule module;
    private final Provider<DefaultCreateProjectPresenter> presenterProvider;

    public ApplicationModule_ProvideCreateProjectPresenterFactory(ApplicationModule module,
                                                                  Provider<DefaultCreateProjectPresenter> presenterProvider) {
        // Like the other factories, these checks depend on the VM running with assertions enabled;
        // otherwise nothing stops a null here.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CreateProjectPresenter<CreateProjectView> get() {
        // Nothing is held between calls, so for example two screens injected from an unscoped
        // provider get separate presenters; a null result throws NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(
                module.provideCreateProjectPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CreateProjectPresenter<CreateProjectView>> create(ApplicationModule module,
                                                                            Provider<DefaultCreateProjectPresenter> presenterProvider) {
        return new ApplicationModule_ProvideCreateProjectPresenterFactory(module, presenterProvider);
    }

    public static CreateProjectPresenter<CreateProjectView> proxyProvideCreateProjectPresenter(ApplicationModule instance,
                                                                                               DefaultCreateProjectPresenter presenter) {
        return instance.provideCreateProjectPresenter(presenter);
    }
}
