/*
 * Stand-in for io.realm.RealmMigration of the Realm runtime: run by Realm.getInstance when a
 * configuration's schema version is above the stored one.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
