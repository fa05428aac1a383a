/*
 * Stand-in for io.realm.RealmObject of the Realm runtime: the base of the model classes. An
 * object is unmanaged until copied into a Realm; a managed one is a row of a RealmStore, or an
 * object from findFirstAsync that takes the values of the row its query finds once loaded.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public abstract class RealmObject {

    /** The store of a managed object; null while unmanaged. */
    transient RealmStore store;
    /** The stored object this one is: itself for a row, the found row for an async object. */
    transient RealmObject row;
    transient boolean loaded = true;
    transient boolean removed;
    /** Keeps an async object's values those of its row. */
    transient RealmStore.Live follower;
    /** Told when an async object has loaded. */
    final transient List<Runnable> observers = new CopyOnWriteArrayList<>();

    public final boolean isLoaded() {
        return loaded;
    }

    /** Unmanaged objects are always valid; a managed one while its row is stored. */
    public final boolean isValid() {
        return store == null || (row != null && !row.removed);
    }

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!isValid()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.delete(row);
    }

    /**
     * Emits this object at once and again after every commit that changes it, or anything it
     * links to, or deletes it; on the subscriber's looper, never completing.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Observable<E> asObservable() {
        return Observable.create(subscriber -> {
            if (store == null) {
                throw new IllegalArgumentException("Cannot create Observables from unmanaged RealmObjects");
            }
            Looper looper = Looper.myLooper();
            if (looper == null) {
                throw new IllegalStateException("Change listeners can only be added on a Looper thread.");
            }
            Runnable emit = () -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext((E) this);
                }
            };
            RealmStore.Live live = (Set<RealmObject> changed) -> {
                if (row != null && (row.removed || RealmStore.touches(row, changed))) {
                    if (row != this && !row.removed) {
                        RealmStore.mirror(row, this);
                    }
                    emit.run();
                }
            };
            observers.add(emit);
            store.addLive(new Handler(looper), live);
            subscriber.add(Subscriptions.create(() -> {
                observers.remove(emit);
                store.removeLive(live);
            }));
            emit.run();
        });
    }
}
