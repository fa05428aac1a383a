/*
 * Stand-in for io.realm.internal.RealmObjectProxy of the Realm runtime: the type of the proxy
 * subclasses the annotation processor generates. This stand-in generates none, so no model
 * object is one.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
