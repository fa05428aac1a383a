/*
 * Stand-in for io.realm.RealmResults of the Realm runtime (the called API only): the objects a
 * query found, kept up to date on the Realm's looper after each commit; listeners hear of a
 * change to the list or to an object in it.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * Holds a snapshot list that query.run() fills, either at once or in a task posted to the Realm's
 * looper; after each commit, refresh reruns the query and notifies listeners only when the rows
 * found differ in count, identity or changed content. While any listener is attached, the results
 * are held by their Realm.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows = new ArrayList<>();
    private boolean loaded;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private final RealmStore.Live live = this::refresh;

    RealmResults(Realm realm, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.query = query;
        if (async) {
            realm.handler.post(() -> {
                if (!realm.isClosed()) {
                    rows = query.run();
                    loaded = true;
                    notifyListeners();
                }
            });
        } else {
            rows = query.run();
            loaded = true;
        }
        if (realm.handler != null) {
            realm.follow(live);
        }
    }

    private void refresh(Set<RealmObject> changed) {
        if (!loaded) {
            return;
        }
        List<E> found = query.run();
        boolean same = found.size() == rows.size();
        for (int i = 0; same && i < found.size(); i++) {
            same = found.get(i) == rows.get(i) && !RealmStore.touches(found.get(i), changed);
        }
        if (!same) {
            rows = found;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** False once the Realm that gave them is closed. */
    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first(E defaultValue) {
        return rows.isEmpty() ? defaultValue : rows.get(0);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkThread();
        realm.checkLooper("Change listeners");
        listeners.add(listener);
        realm.hold(this, true);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.hold(this, false);
        }
    }

    /** Emits these results at once and again after each change, never completing. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(results);
                }
            };
            addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> removeChangeListener(listener)));
            subscriber.onNext(this);
        });
    }
}
