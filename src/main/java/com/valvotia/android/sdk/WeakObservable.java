/*
 * Holds one optional value and tells registered listeners when it is set or cleared. Listeners are
 * held only through weak references, so a listener stays registered only while something else
 * keeps it reachable. Cleared references are pruned whenever the list is walked. Registration
 * replays the current state at once on the caller's thread, while setValue and clear store the
 * change under the lock and post the notification to the main thread.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Observable.
 *
 * @param <T> Value type
 */
class WeakObservable<T> {
    /**
     * Listeners.
     */
    private final List<WeakReference<Listener<T>>> listeners = new ArrayList<>();
    /**
     * Value.
     */
    @Nullable
    private T value;

    WeakObservable() {
    }

    /**
     * A listener passed twice is stored twice and notified twice per change.
     */
    synchronized void register(@NonNull Listener<T> listener) {
        this.listeners.add(new WeakReference<>(listener));

        // A new listener learns the current state immediately instead of waiting for the next
        // change.
        if (this.value != null) {
            listener.onValue(this.value);
        } else {
            listener.onEmpty();
        }
    }

    synchronized void unregister(@NonNull Listener<T> listener) {
        System.err.println("unregister: " + listener);

        final Iterator<WeakReference<Listener<T>>> it = this.listeners.iterator();

        // Scanning continues after a match, so a listener registered twice is removed entirely.
        while (it.hasNext()) {
            final Listener<T> l = it.next().get();

            if (l == null) {
                it.remove();
            } else if (l == listener) {
                it.remove();
            }
        }
    }

    /**
     * Called only from runnables posted by clear() and setValue(); the lock is taken here. Cleared
     * references are dropped here.
     */
    private synchronized void notifyEmpty() {
        final Iterator<WeakReference<Listener<T>>> it = this.listeners.iterator();

        while (it.hasNext()) {
            final Listener<T> listener = it.next().get();

            if (listener == null) {
                it.remove();
            } else {
                listener.onEmpty();
            }
        }
    }

    private synchronized void notifyValue(@NonNull T value) {
        final Iterator<WeakReference<Listener<T>>> it = this.listeners.iterator();

        while (it.hasNext()) {
            final Listener<T> listener = it.next().get();

            if (listener == null) {
                it.remove();
            } else {
                listener.onValue(value);
            }
        }
    }

    void clear() {
        synchronized (this) {
            this.value = null;
        }

        Valvotia.postToMain(new Runnable() {
            @Override
            public void run() {
                notifyEmpty();
            }
        });
    }

    void setValue(@NonNull final T newValue) {
        synchronized (this) {
            this.value = newValue;
        }

        // The posted runnable carries newValue itself, so each notification delivers the value
        // from its own setValue call, even if a later setValue or clear has already replaced the
        // stored value.
        Valvotia.postToMain(new Runnable() {
            @Override
            public void run() {
                notifyValue(newValue);
            }
        });
    }

    @Nullable
    synchronized T get() {
        return value;
    }

    /**
     * Value listener.
     *
     * @param <T> Data type
     */
    interface Listener<T> {
        /**
         * Called when a value is set.
         *
         * @param value Value
         */
        void onValue(@NonNull T value);

        /**
         * Called when value is not set.
         */
        void onEmpty();
    }
}
