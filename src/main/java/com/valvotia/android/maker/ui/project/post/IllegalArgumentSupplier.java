/*
 * Shared, stateless supplier whose get returns a new IllegalArgumentException on each call rather
 * than throwing it, so each caller gets its own exception object.
 */
package com.valvotia.android.maker.ui.project.post;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalArgumentSupplier implements Supplier {

    private static final IllegalArgumentSupplier instance = new IllegalArgumentSupplier();

    private IllegalArgumentSupplier() {
    }

    public static Supplier getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return new IllegalArgumentException();
    }
}
