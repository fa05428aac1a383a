package com.valvotia.android.maker.ui.project.create2;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field with a fresh presenterProvider.get() on each injection.
 */
public final class EditProjectActivity_MembersInjector
        implements MembersInjector<EditProjectActivity> {
    private final Provider<EditProjectPresenter<EditProjectView>> presenterProvider;

    public EditProjectActivity_MembersInjector(
            Provider<EditProjectPresenter<EditProjectView>> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EditProjectActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<EditProjectActivity> create(
            Provider<EditProjectPresenter<EditProjectView>> presenterProvider) {
        return new EditProjectActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(
            EditProjectActivity instance,
            Provider<EditProjectPresenter<EditProjectView>> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
