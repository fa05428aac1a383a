/*
 * Stand-in for io.realm.Case of the Realm runtime: how RealmQuery.contains compares letters.
 */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
