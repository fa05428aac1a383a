/*
 * Holds one Realm instance so that closing it can be passed to any code that accepts a Runnable.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

/**
 * Runnable that closes the captured Realm when run.
 */
final class RealmRunnable implements Runnable {
    private final Realm realm;

    private RealmRunnable(Realm realm) {
        this.realm = realm;
    }

    public static Runnable create(Realm realm) {
        return new RealmRunnable(realm);
    }

    @Override
    public void run() {
        // Realm instances are bound to the thread that opened them, so this must run on that
        // thread.
        this.realm.close();
    }
}
