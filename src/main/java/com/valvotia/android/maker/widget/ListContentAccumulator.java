/*
 * Adds each ProjectListAdapter.Content to an ArrayList, serving as the accumulator paired with a
 * list supplier when list contents are collected.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.BiConsumer;

import java.util.ArrayList;

final class ListContentAccumulator implements BiConsumer {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final ListContentAccumulator INSTANCE = new ListContentAccumulator();

    private ListContentAccumulator() {
    }

    public static BiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o, Object o2) {
        ((ArrayList) o).add((ProjectListAdapter.Content) o2);
    }
}
