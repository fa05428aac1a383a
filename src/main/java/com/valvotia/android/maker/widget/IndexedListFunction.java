package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Function;

import java.util.List;

/**
 * The index is fixed at creation, so every apply reads that same index from the list.
 */
final class IndexedListFunction implements Function {
    private final int index;

    private IndexedListFunction(int index) {
        this.index = index;
    }

    public static Function create(int index) {
        return new IndexedListFunction(index);
    }

    @Override
    public Object apply(Object o) {
        return ((List) o).get(index);
    }
}
