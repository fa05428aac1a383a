/*
 * Stand-in for io.realm.RealmQuery of the Realm runtime (the called API only). Conditions are
 * joined by AND; or() joins what comes before and after it, AND binding tighter. A field name
 * may follow links ("music.title"); a null link matches nothing.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private interface Condition {
        boolean matches(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    /** Groups joined by OR, each a list of conditions joined by AND. */
    private final List<List<Object[]>> groups = new ArrayList<>();
    private Field[] sortPath;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        groups.get(groups.size() - 1).add(new Object[] {path(fieldName), condition});
        return this;
    }

    private Field[] path(String fieldName) {
        String[] names = fieldName.split("\\.");
        Field[] path = new Field[names.length];
        Class<?> type = clazz;
        for (int i = 0; i < names.length; i++) {
            path[i] = RealmStore.field(type, names[i]);
            type = path[i].getType();
        }
        return path;
    }

    private static Object value(Field[] path, Object object) {
        for (Field field : path) {
            if (object == null) {
                return null;
            }
            object = RealmStore.get(field, object);
        }
        return object;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, stored -> Objects.equals(stored, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, stored -> value == null ? stored == null
                : stored instanceof Number && ((Number) stored).longValue() == value);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null 'value' required.");
        }
        return add(fieldName, stored -> {
            if (!(stored instanceof String)) {
                return false;
            }
            String text = (String) stored;
            for (int i = 0; i + value.length() <= text.length(); i++) {
                if (text.regionMatches(casing == Case.INSENSITIVE, i, value, 0, value.length())) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    boolean matches(Object object) {
        for (List<Object[]> group : groups) {
            boolean all = true;
            for (Object[] condition : group) {
                all &= ((Condition) condition[1]).matches(value((Field[]) condition[0], object));
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** Runs the query over the stored objects of its class, sorted if asked. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> rows = new ArrayList<>();
        realm.store.lock.lock();
        try {
            for (RealmObject row : realm.store.table(clazz)) {
                if (matches(row)) {
                    rows.add((E) row);
                }
            }
        } finally {
            realm.store.lock.unlock();
        }
        if (sortPath != null) {
            rows.sort((a, b) -> {
                Comparable<Object> x = (Comparable<Object>) value(sortPath, a);
                Object y = value(sortPath, b);
                int order = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -order : order;
            });
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        realm.checkThread();
        return new RealmResults<>(realm, this, false);
    }

    public E findFirst() {
        realm.checkThread();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Results that load on this Realm's looper; until then they are empty and not loaded. */
    public RealmResults<E> findAllAsync() {
        realm.checkThread();
        realm.checkLooper("Async queries");
        return new RealmResults<>(realm, this, true);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        sortPath = path(fieldName);
        this.sortOrder = sortOrder;
        return findAllAsync();
    }

    /**
     * An object that loads on this Realm's looper: it then takes the values of the first object
     * found, again after each commit that changes that object, or stays invalid when none is
     * found.
     */
    public E findFirstAsync() {
        realm.checkThread();
        realm.checkLooper("Async queries");
        E view = RealmStore.newInstance(clazz);
        view.store = realm.store;
        view.row = null;
        view.loaded = false;
        realm.handler.post(() -> {
            if (realm.isClosed()) {
                return;
            }
            List<E> rows = run();
            if (!rows.isEmpty()) {
                view.row = rows.get(0);
                RealmStore.mirror(view.row, view);
                // from now on it reads as its row does, as long as it lives
                view.follower = changed -> {
                    if (!view.row.removed && RealmStore.touches(view.row, changed)) {
                        RealmStore.mirror(view.row, view);
                    }
                };
                realm.follow(view.follower);
            }
            view.loaded = true;
            for (Runnable observer : view.observers) {
                observer.run();
            }
        });
        return view;
    }
}
