/*
 * Supplies an exception object instead of throwing it, for callers that throw only on demand.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateSupplier implements Supplier {
    private static final IllegalStateSupplier INSTANCE = new IllegalStateSupplier();

    private IllegalStateSupplier() {
    }

    public static Supplier instance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        // Each call builds a fresh message-less IllegalStateException with its own stack trace.
        return new IllegalStateException();
    }
}
