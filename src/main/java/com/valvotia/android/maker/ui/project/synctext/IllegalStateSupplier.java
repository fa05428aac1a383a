/*
 * Stateless supplier that builds a new IllegalStateException with no message on every get, so no
 * two callers ever share a thrown instance; one shared supplier serves all callers.
 */
package com.valvotia.android.maker.ui.project.synctext;

import com.valvotia.internal.common.util.function.Supplier;

final class IllegalStateSupplier implements Supplier<IllegalStateException> {

    private static final IllegalStateSupplier instance = new IllegalStateSupplier();

    private IllegalStateSupplier() {}

    public static Supplier<IllegalStateException> getInstance() {
        return instance;
    }

    @Override
    public IllegalStateException get() {
        return new IllegalStateException();
    }
}
