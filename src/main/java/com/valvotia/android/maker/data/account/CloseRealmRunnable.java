/*
 * Closes one Realm when run. DefaultAccountHelper.close posts it to its Handler, so the close
 * happens on the thread that owns that Realm.
 */
package com.valvotia.android.maker.data.account;

import io.realm.Realm;

final class CloseRealmRunnable implements Runnable {
    private final Realm realm;

    private CloseRealmRunnable(Realm realm) {
        this.realm = realm;
    }

    public static Runnable create(Realm realm) {
        return new CloseRealmRunnable(realm);
    }

    @Override
    public void run() {
        realm.close();
    }
}
