/*
 * Stand-in for io.realm.RealmSchema of the Realm runtime: the classes a store holds, by name.
 */
package io.realm;

public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /** The schema of the class of that simple name, or null when the store has none. */
    public RealmObjectSchema get(String className) {
        return store.schema.get(className);
    }
}
