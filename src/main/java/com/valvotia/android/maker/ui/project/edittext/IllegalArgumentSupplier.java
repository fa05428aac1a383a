/*
 * Supplies an exception object instead of throwing it, so callers throw only when they need to.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalArgumentSupplier implements Supplier {
    private static final IllegalArgumentSupplier INSTANCE = new IllegalArgumentSupplier();

    private IllegalArgumentSupplier() {
    }

    public static Supplier instance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        // A new message-less IllegalArgumentException is made on each call, so each throw carries
        // its own stack trace.
        return new IllegalArgumentException();
    }
}
