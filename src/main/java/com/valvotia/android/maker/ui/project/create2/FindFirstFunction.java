/*
 * Rx function that turns an emitted Stream into the result of its findFirst, through one shared
 * stateless instance; input that is not a Stream fails the cast.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class FindFirstFunction implements Func1 {

    private static final FindFirstFunction INSTANCE = new FindFirstFunction();

    private FindFirstFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((Stream) o).findFirst();
    }
}
