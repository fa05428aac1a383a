/*
 * Stand-in for the storage engine of the Realm database (io.realm runtime), which is served only
 * for Android ABIs and lacks the RxJava 1 API the app calls. One store per configuration file
 * holds the objects in memory, one table per model class; the objects in the tables are the
 * managed objects themselves. A write transaction takes the store's lock and snapshots every
 * field, so that a cancel restores them and a commit knows what changed and tells every live
 * result and listener, each on its own looper.
 */
package io.realm;

import android.os.Handler;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps each configuration's objects in memory, one list per model class, and runs write
 * transactions under one lock. Begin snapshots every field, cancel writes the snapshot back, and
 * commit diffs against it to find the changed objects, which notifyCommit posts to each registered
 * live on its handler. Nothing is written to a file, so unlike Realm the data lasts only as long
 * as the process.
 */
final class RealmStore {

    /** Something that follows the store: live results, an async object, a change listener. */
    interface Live {
        /** Called on the live's own looper after each commit. */
        void refresh(Set<RealmObject> changed);
    }

    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldsByClass = new HashMap<>();

    final ReentrantLock lock = new ReentrantLock();
    final Map<String, RealmObjectSchema> schema = new HashMap<>();
    long version;
    /**
     * Rows are the model objects themselves, and any thread may read them, whereas Realm ties each
     * managed object to its thread and throws on access from another one.
     */
    private final Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
    private final List<Map.Entry<Handler, Live>> lives = new CopyOnWriteArrayList<>();
    private Thread writer;
    private IdentityHashMap<RealmObject, Object[]> snapshot;
    private Map<Class<?>, List<RealmObject>> tablesSnapshot;

    private RealmStore(long version) {
        this.version = version;
    }

    /** The store of a configuration's file: made empty on first use, at its schema version. */
    static synchronized RealmStore of(RealmConfiguration configuration) {
        String path = configuration.getPath();
        RealmStore store = stores.get(path);
        if (store == null) {
            // The version is taken as given and no schema check or migration runs, whereas Realm
            // compares a file's version with the configuration's and then migrates or throws.
            store = new RealmStore(configuration.getSchemaVersion());
            stores.put(path, store);
        }
        return store;
    }

    // ---- transactions

    boolean isInTransaction() {
        return writer == Thread.currentThread();
    }

    void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void begin() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        lock.lock();
        writer = Thread.currentThread();
        snapshot = new IdentityHashMap<>();
        tablesSnapshot = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
            tablesSnapshot.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (RealmObject object : table.getValue()) {
                snapshot.put(object, values(object));
            }
        }
    }

    /** Ends the transaction and returns the objects it inserted, changed or deleted. */
    Set<RealmObject> commit() {
        checkInTransaction();
        Set<RealmObject> changed = Collections.newSetFromMap(new IdentityHashMap<>());
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                Object[] before = snapshot.remove(object);
                if (before == null || !java.util.Arrays.equals(before, values(object))) {
                    changed.add(object);
                }
            }
        }
        changed.addAll(snapshot.keySet());
        end();
        return changed;
    }

    void cancel() {
        checkInTransaction();
        for (List<RealmObject> table : tables.values()) {
            for (RealmObject object : table) {
                if (!snapshot.containsKey(object)) {
                    object.removed = true;
                }
            }
        }
        tables.clear();
        tables.putAll(tablesSnapshot);
        for (Map.Entry<RealmObject, Object[]> entry : snapshot.entrySet()) {
            entry.getKey().removed = false;
            List<Field> fields = fields(entry.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                set(fields.get(i), entry.getKey(), entry.getValue()[i]);
            }
        }
        end();
    }

    private void end() {
        snapshot = null;
        tablesSnapshot = null;
        writer = null;
        lock.unlock();
    }

    // ---- notification

    void addLive(Handler handler, Live live) {
        lives.add(new java.util.AbstractMap.SimpleImmutableEntry<>(handler, live));
    }

    void removeLive(Live live) {
        for (Map.Entry<Handler, Live> entry : lives) {
            if (entry.getValue() == live) {
                lives.remove(entry);
            }
        }
    }

    /** Tells each live of a commit, on its own looper, in the order they came. */
    void notifyCommit(Set<RealmObject> changed) {
        if (changed.isEmpty()) {
            return;
        }
        for (Map.Entry<Handler, Live> entry : lives) {
            Live live = entry.getValue();
            entry.getKey().post(() -> {
                if (lives.contains(entry)) {
                    live.refresh(changed);
                }
            });
        }
    }

    /** Whether the object, or an object it links to, is among the changed ones. */
    static boolean touches(Object object, Set<RealmObject> changed) {
        return touches(object, changed, Collections.newSetFromMap(new IdentityHashMap<>()));
    }

    private static boolean touches(Object object, Set<RealmObject> changed, Set<Object> seen) {
        if (!(object instanceof RealmObject) || !seen.add(object)) {
            return false;
        }
        if (changed.contains(object)) {
            return true;
        }
        for (Field field : fields(object.getClass())) {
            if (touches(get(field, object), changed, seen)) {
                return true;
            }
        }
        return false;
    }

    // ---- rows

    List<RealmObject> table(Class<?> clazz) {
        List<RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
            if (!schema.containsKey(clazz.getSimpleName())) {
                schema.put(clazz.getSimpleName(), new RealmObjectSchema(clazz.getSimpleName()));
            }
        }
        return table;
    }

    /** Copies an unmanaged object and the objects it links to into the tables. */
    RealmObject copyIn(RealmObject object, boolean update, Map<RealmObject, RealmObject> copies) {
        if (object.store == this && object.row != null) {
            return object.row;
        }
        RealmObject copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        RealmObject existing = null;
        if (key != null) {
            Object id = get(key, object);
            for (RealmObject row : table(clazz)) {
                if (id != null && id.equals(get(key, row))) {
                    existing = row;
                }
            }
            if (existing != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + id);
            }
        }
        // The managed copy is a plain instance of the model class, not a generated proxy subclass
        // as in Realm, so it is never a RealmObjectProxy.
        copy = existing != null ? existing : (RealmObject) newInstance(clazz);
        copies.put(object, copy);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value == null && (field.isAnnotationPresent(Required.class) || field.isAnnotationPresent(PrimaryKey.class))) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + field.getName() + "' to null.");
            }
            set(field, copy, value instanceof RealmObject ? copyIn((RealmObject) value, update, copies) : copyValue(value));
        }
        if (existing == null) {
            copy.store = this;
            copy.row = copy;
            table(clazz).add(copy);
        }
        return copy;
    }

    /** Makes an unmanaged deep copy of a managed object. */
    static RealmObject copyOut(RealmObject row, Map<RealmObject, RealmObject> copies) {
        RealmObject copy = copies.get(row);
        if (copy == null) {
            copy = (RealmObject) newInstance(row.getClass());
            copies.put(row, copy);
            for (Field field : fields(row.getClass())) {
                Object value = get(field, row);
                set(field, copy, value instanceof RealmObject ? copyOut(((RealmObject) value).row, copies) : copyValue(value));
            }
        }
        return copy;
    }

    /** Gives an async object the field values of the row it stands for. */
    static void mirror(RealmObject row, RealmObject view) {
        for (Field field : fields(row.getClass())) {
            set(field, view, get(field, row));
        }
    }

    void delete(RealmObject row) {
        checkInTransaction();
        List<RealmObject> table = tables.get(row.getClass());
        if (table != null) {
            table.remove(row);
        }
        row.removed = true;
    }

    // ---- reflection

    /** The persisted fields of a model class: all but static and @Ignore ones. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = fieldsByClass.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            fieldsByClass.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object[] values(RealmObject object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = copyValue(get(fields.get(i), object));
        }
        return values;
    }

    private static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a constructor without arguments: " + clazz.getName(), e);
        }
    }
}
