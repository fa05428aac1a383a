/*
 * Stand-in for io.realm.Sort of the Realm runtime.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
