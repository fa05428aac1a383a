/*
 * Supplies a new, empty ArrayList on each get call, so it can act as the container factory when
 * items are collected into a list.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Supplier;

import java.util.ArrayList;

final class ArrayListSupplier implements Supplier {
    private static final ArrayListSupplier INSTANCE = new ArrayListSupplier();

    private ArrayListSupplier() {
    }

    public static Supplier instance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        // Each call makes a separate list, so two collections never share one.
        return new ArrayList();
    }
}
