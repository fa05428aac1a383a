/*
 * Adds each ProjectRecyclerViewAdapter.Content to an ArrayList, serving as the accumulator paired
 * with a list supplier when contents are collected.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.BiConsumer;

import java.util.ArrayList;

final class ContentListAccumulator implements BiConsumer {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    private static final ContentListAccumulator INSTANCE = new ContentListAccumulator();

    private ContentListAccumulator() {
    }

    public static BiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object o, Object o2) {
        ((ArrayList) o).add((ProjectRecyclerViewAdapter.Content) o2);
    }
}
