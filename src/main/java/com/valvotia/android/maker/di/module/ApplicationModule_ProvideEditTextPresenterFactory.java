/*
 * Adapts ApplicationModule.provideEditTextPresenter to a Factory of
 * EditTextPresenter<EditTextView>. On every get() it pulls a DefaultEditTextPresenter from its
 * provider, runs it through the module method and fails on null. create() is the static
 * constructor for the factory. proxyProvideEditTextPresenter invokes the module method with a
 * presenter given by the caller and has no null check.
 */
package com.valvotia.android.maker.di.module;

import com.valvotia.android.maker.ui.project.edittext.DefaultEditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.EditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.EditTextView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEditTextPresenterFactory
        implements Factory<EditTextPresenter<EditTextView>> {
    private final ApplicationModule module;
    private final Provider<DefaultEditTextPresenter> presenterProvider;

    public ApplicationModule_ProvideEditTextPresenterFactory(ApplicationModule module,
                                                             Provider<DefaultEditTextPresenter> presenterProvider) {
        // These asserts are skipped unless the VM enables assertions, so they do not guard a
        // normal run against null arguments.
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public EditTextPresenter<EditTextView> get() {
        // No instance is kept here, so each injection triggers a fresh provider call; a null
        // returned by the module becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideEditTextPresenter(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EditTextPresenter<EditTextView>> create(ApplicationModule module,
                                                                  Provider<DefaultEditTextPresenter> presenterProvider) {
        return new ApplicationModule_ProvideEditTextPresenterFactory(module, presenterProvider);
    }

    public static EditTextPresenter<EditTextView> proxyProvideEditTextPresenter(ApplicationModule instance,
                                                                                DefaultEditTextPresenter presenter) {
        return instance.provideEditTextPresenter(presenter);
    }


}
