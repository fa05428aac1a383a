/*
 * Stand-in for io.realm.Realm of the Realm runtime (the called API only). An instance belongs to
 * the thread that got it and works on the in-memory RealmStore of its configuration. Async
 * queries load, and async transactions report, on that thread's looper, as in Realm; an async
 * transaction runs on a background thread in its own instance.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    static Context applicationContext;

    private static final ExecutorService asyncTransactions = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    private final RealmConfiguration configuration;
    final RealmStore store;
    private final Thread thread = Thread.currentThread();
    /** The looper of the owning thread; null on a thread without one. */
    final Handler handler;
    private boolean closed;
    private final Set<Object> listened = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        Looper looper = Looper.myLooper();
        handler = looper != null ? new Handler(looper) : null;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Opens the configuration's store; when it holds an older schema version, the configuration's
     * migration runs first.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = RealmStore.of(configuration);
        store.lock.lock();
        try {
            long version = configuration.getSchemaVersion();
            if (version < store.version) {
                throw new IllegalArgumentException("Provided schema version " + version
                        + " is less than last set version " + store.version + ".");
            }
            if (version > store.version) {
                if (configuration.getMigration() == null) {
                    throw new IllegalStateException("Migration is required due to a schema version change, but no migration is set.");
                }
                configuration.getMigration().migrate(new DynamicRealm(store), store.version, version);
                store.version = version;
            }
        } finally {
            store.lock.unlock();
        }
        return new Realm(configuration, store);
    }

    void checkThread() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (thread != Thread.currentThread()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    void checkLooper(String what) {
        if (handler == null) {
            throw new IllegalStateException(what + " need a Looper thread; this Realm was opened on a thread without one.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkThread();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkThread();
        store.begin();
    }

    public void commitTransaction() {
        checkThread();
        store.notifyCommit(store.commit());
    }

    public void cancelTransaction() {
        checkThread();
        store.cancel();
    }

    /** Runs the transaction and commits it; if it throws, the changes are cancelled and the exception is rethrown. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (store.isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread, then onSuccess or onError on this Realm's
     * looper, after the commit's changes have reached it.
     */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkThread();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (onSuccess != null || onError != null) {
            checkLooper("Async transaction callbacks");
        }
        asyncTransactions.execute(() -> {
            Realm background = getInstance(configuration);
            Throwable failure = null;
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            Throwable error = failure;
            if (error == null && onSuccess != null) {
                handler.post(onSuccess::onSuccess);
            } else if (error != null && onError != null) {
                handler.post(() -> onError.onError(error));
            } else if (error != null && handler != null) {
                handler.post(() -> {
                    throw new IllegalStateException("Async transaction failed", error);
                });
            }
        });
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        return copyIn(object, false);
    }

    /** Inserts the object, or updates the stored one of the same primary key. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return copyIn(object, true);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> E copyIn(E object, boolean update) {
        checkThread();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }

    /** An unmanaged deep copy of a valid managed object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyFromRealm(E object) {
        checkThread();
        if (object == null || object.store == null || !object.isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        store.lock.lock();
        try {
            return (E) RealmStore.copyOut(object.row, new IdentityHashMap<>());
        } finally {
            store.lock.unlock();
        }
    }

    boolean isClosed() {
        return closed;
    }

    public void close() {
        checkThread();
        if (store.isInTransaction()) {
            store.cancel();
        }
        closed = true;
        listened.clear();
    }

    /**
     * Tells a live thing of commits, on this Realm's looper, until this Realm closes or nothing
     * holds the thing any more; results with listeners are held by their Realm.
     */
    void follow(RealmStore.Live live) {
        WeakReference<RealmStore.Live> reference = new WeakReference<>(live);
        store.addLive(handler, new RealmStore.Live() {
            @Override
            public void refresh(Set<RealmObject> changed) {
                RealmStore.Live followed = reference.get();
                if (followed == null || closed) {
                    store.removeLive(this);
                } else {
                    followed.refresh(changed);
                }
            }
        });
    }

    void hold(Object listened, boolean held) {
        if (held) {
            this.listened.add(listened);
        } else {
            this.listened.remove(listened);
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
