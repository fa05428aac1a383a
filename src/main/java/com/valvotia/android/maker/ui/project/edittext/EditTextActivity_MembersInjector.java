/*
 * Dagger members injector that sets EditTextActivity's presenter field from a provider. Each
 * injectMembers or injectPresenter call asks the provider again, so whether the presenter is
 * shared depends on the provider. A null activity passed to injectMembers throws
 * NullPointerException, while a null provider is caught only by the assert, when assertions are
 * enabled.
 */
package com.valvotia.android.maker.ui.project.edittext;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditTextActivity_MembersInjector
        implements MembersInjector<EditTextActivity> {
    private final Provider<EditTextPresenter<EditTextView>> presenterProvider;

    public EditTextActivity_MembersInjector(
            Provider<EditTextPresenter<EditTextView>> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(EditTextActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static MembersInjector<EditTextActivity> create(
            Provider<EditTextPresenter<EditTextView>> presenterProvider) {
        return new EditTextActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(
            EditTextActivity instance,
            Provider<EditTextPresenter<EditTextView>> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
