/*
 * Returns a new IllegalArgumentException with no message on each get, for orElseThrow calls; one
 * stateless instance is shared by all callers.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalArgumentSupplier implements Supplier {

    private static final IllegalArgumentSupplier INSTANCE = new IllegalArgumentSupplier();

    private IllegalArgumentSupplier() {
    }

    public static Supplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return new IllegalArgumentException();
    }
}
