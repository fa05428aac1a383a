package com.valvotia.android.maker.ui.spotify;

import com.valvotia.internal.common.util.function.Supplier;

/**
 * Supplies a new IllegalStateException for a presenter used while no view is attached.
 */
final class IllegalStateSupplier implements Supplier<IllegalStateException> {
    private static final IllegalStateSupplier INSTANCE = new IllegalStateSupplier();

    private IllegalStateSupplier() {
    }

    public static Supplier<IllegalStateException> getInstance() {
        return INSTANCE;
    }

    @Override
    public IllegalStateException get() {
        return new IllegalStateException("No view attached");
    }
}
