/*
 * Collects request query parameters as strings and remembers the key of the most recently stored
 * value. Null and empty values are dropped on entry.
 */
package com.valvotia.android.sdk;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Query Parameters.
 */
class QueryParams {
    private final Map<String, String> params;
    private boolean allowEmpty = false;
    @Nullable
    private String lastKey = null;

    QueryParams() {
        this.params = new HashMap<>();
    }

    @NonNull
    Map<String, String> copyParams() {
        // Returns a new map, so later puts cannot change a request already built from it.
        return new HashMap<>(this.params);
    }

    @Nullable
    String getLastKey() {
        return this.lastKey;
    }

    /**
     * Puts query parameter.
     *
     * @param key   Key
     * @param value Value
     */
    void put(@NonNull String key, @Nullable Object value) {
        final String str = value == null ? null : value.toString();

        // && binds tighter than ||, so this reads as: null, or empty while empty values are
        // disallowed. A rejected value leaves any earlier entry for the key in place and sets
        // lastKey to null.
        if (str == null || str.length() <= 0 && !this.allowEmpty) {
            this.lastKey = null;
        } else {
            this.params.put(key, str);
            this.lastKey = key;
        }
    }

    /**
     * Puts query parameter.
     *
     * @param key   Key
     * @param value Value
     */
    void putInt(@NonNull String key, int value) {
        put(key, Integer.toString(value));
    }

    /**
     * Puts query parameter.
     *
     * @param key   Key
     * @param value Value
     */
    void putLong(@NonNull String key, long value) {
        put(key, Long.toString(value));
    }

    <T> void putAll(@NonNull Map<String, T> map) {
        // Clears first, so the map ends up holding only the given entries, minus null or empty
        // values.
        this.params.clear();

        for (Map.Entry<String, T> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }

        // Reset because the loop leaves lastKey at whichever entry happened to come last.
        this.lastKey = null;
    }

    void putBundle(@NonNull Bundle bundle) {
        this.params.clear();

        for (String key : bundle.keySet()) {
            put(key, bundle.get(key));
        }

        this.lastKey = null;
    }
}
