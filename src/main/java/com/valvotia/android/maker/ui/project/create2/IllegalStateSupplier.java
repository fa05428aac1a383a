/*
 * Supplier that builds a new IllegalStateException, with no message, on every get call. The
 * supplier itself is one shared instance, but each exception it returns is a fresh object.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateSupplier implements Supplier<IllegalStateException> {

    private static final IllegalStateSupplier instance = new IllegalStateSupplier();

    private IllegalStateSupplier() {
    }

    public static Supplier<IllegalStateException> getInstance() {
        return instance;
    }

    @Override
    public IllegalStateException get() {
        return new IllegalStateException();
    }

}
