/*
 * Stand-in for io.realm.RealmChangeListener of the Realm runtime.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
