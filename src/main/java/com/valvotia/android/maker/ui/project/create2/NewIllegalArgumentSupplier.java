/*
 * Supplies a new IllegalArgumentException with no message on each get call, for code that creates
 * the exception only when it needs to throw.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Supplier;

final class NewIllegalArgumentSupplier implements Supplier<IllegalArgumentException> {

    private static final NewIllegalArgumentSupplier instance = new NewIllegalArgumentSupplier();

    private NewIllegalArgumentSupplier() {
    }

    public static Supplier<IllegalArgumentException> getInstance() {
        return instance;
    }

    @Override
    public IllegalArgumentException get() {
        // Because a fresh object is built each time, each exception carries the stack trace of the
        // place that requested it.
        return new IllegalArgumentException();
    }
}
