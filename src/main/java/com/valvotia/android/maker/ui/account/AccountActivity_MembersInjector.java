/*
 * Sets the presenter field of AccountActivity from a Provider. injectMembers does this after a
 * null check on the instance, while the static injectPresenter sets the field without that check;
 * each call asks the provider anew, so whether instances are shared depends on the provider.
 */
package com.valvotia.android.maker.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountActivity_MembersInjector implements MembersInjector<AccountActivity> {
    private final Provider<AccountPresenter<AccountView>> presenterProvider;

    public AccountActivity_MembersInjector(
            Provider<AccountPresenter<AccountView>> presenterProvider) {
        // The assert only runs with assertions enabled; otherwise a null provider fails later at
        // get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AccountActivity> create(
            Provider<AccountPresenter<AccountView>> presenterProvider) {
        return new AccountActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            AccountActivity instance,
            Provider<AccountPresenter<AccountView>> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
