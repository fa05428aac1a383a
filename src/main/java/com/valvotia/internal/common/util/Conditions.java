/*
 * Static helpers for null and emptiness: each emptiness test treats null as empty, and each
 * nonNullNorEmpty variant is just its negation.
 */
package com.valvotia.internal.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null, emptiness and equality tests.
 */
public class Conditions {

    private Conditions() {
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    public static boolean nonNull(Object o) {
        return o != null;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNullOrEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isNullOrEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    /**
     * A string of only spaces has a length above zero, so it counts as non-empty here.
     */
    public static boolean nonNullNorEmpty(CharSequence s) {
        return !isNullOrEmpty(s);
    }

    public static boolean nonNullNorEmpty(Collection<?> c) {
        return !isNullOrEmpty(c);
    }

    public static boolean nonNullNorEmpty(Object[] a) {
        return !isNullOrEmpty(a);
    }

    /**
     * Two nulls are equal; otherwise the first argument's equals decides, so the order of
     * arguments matters only when their equals methods disagree.
     */
    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean notEqual(Object a, Object b) {
        return !equal(a, b);
    }

    /**
     * Returns the value, or the alternative when the value is null.
     */
    public static <T> T alt(T value, T alternative) {
        return value != null ? value : alternative;
    }
}
