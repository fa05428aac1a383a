/*
 * Adapts Realm's migration callback to a static routine: migrate passes the realm and both schema
 * version numbers unchanged to ApplicationModule.migrateRealm.
 */
package com.valvotia.android.maker.di.module;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * One shared, stateless instance; every migration step lives in ApplicationModule.migrateRealm.
 */
final class ApplicationRealmMigration implements RealmMigration {
    private static final ApplicationRealmMigration instance = new ApplicationRealmMigration();

    /**
     * Private, so getInstance() is the only way to obtain an instance.
     */
    private ApplicationRealmMigration() {

    }

    public static RealmMigration getInstance() {
        return instance;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        ApplicationModule.migrateRealm(realm, oldVersion, newVersion);
    }
}
