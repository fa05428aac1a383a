/*
 * Supplies a new IllegalStateException with no message each time get is called, for callers that
 * create the exception lazily.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateSupplier2 implements Supplier<IllegalStateException> {

    private static final IllegalStateSupplier2 instance = new IllegalStateSupplier2();

    private IllegalStateSupplier2() {
    }

    public static Supplier<IllegalStateException> getInstance() {
        return instance;
    }

    @Override
    public IllegalStateException get() {
        // Each call builds a fresh instance, so each exception records the stack trace of the
        // point where it was requested.
        return new IllegalStateException();
    }
}
