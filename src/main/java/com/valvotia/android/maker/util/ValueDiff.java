/*
 * Pairs two Suppliers, a before and an after value, under an optional label; nothing is cached, so
 * every hasChanged() or toString() call reads both suppliers again and reflects their current
 * values.
 */
package com.valvotia.android.maker.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.function.Supplier;

class ValueDiff<T> {
    @NonNull
    private final Supplier<T> after;
    @NonNull
    private final Supplier<T> before;
    @Nullable
    private final String label;

    ValueDiff(@NonNull Supplier<T> before, @NonNull Supplier<T> after, @Nullable String label) {
        this.before = before;
        this.after = after;
        this.label = label;
    }

    /**
     * Reads before first, then after, and compares them with Conditions.notEqual; the result can
     * differ between calls if either supplier changes.
     */
    boolean hasChanged() {
        return Conditions.notEqual(this.before.get(), this.after.get());
    }

    @Override
    public String toString() {
        return String.format("ValueDiff[\"%s\": \"%s\" -> \"%s\"]", new Object[]{this.label, this.before.get(), this.after.get()});
    }
}
