/*
 * Stand-in for io.realm.DynamicRealm of the Realm runtime: the Realm a migration gets, giving
 * the stored schema.
 */
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
