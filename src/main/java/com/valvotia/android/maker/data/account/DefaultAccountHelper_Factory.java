/*
 * Dagger-style factory that builds a fresh DefaultAccountHelper from the provider's Realm on every
 * get call. newDefaultAccountHelper does the same from a Realm passed in directly.
 */
package com.valvotia.android.maker.data.account;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class DefaultAccountHelper_Factory implements Factory<DefaultAccountHelper> {

    private final Provider<Realm> realmProvider;

    public DefaultAccountHelper_Factory(final Provider<Realm> realmProvider) {
        // The assert fires only when assertions are enabled. Otherwise a null provider fails
        // later, at get.
        assert realmProvider != null;
        this.realmProvider = realmProvider;
    }

    @Override
    public DefaultAccountHelper get() {
        return new DefaultAccountHelper(realmProvider.get());
    }

    public static Factory<DefaultAccountHelper> create(final Provider<Realm> realmProvider) {
        return new DefaultAccountHelper_Factory(realmProvider);
    }

    /**
     * Proxies a {@linkplain  DefaultAccountHelper#DefaultAccountHelper(Realm) constructor} call.
     */
    public static DefaultAccountHelper newDefaultAccountHelper(final Realm realm) {
        return new DefaultAccountHelper(realm);
    }
}
