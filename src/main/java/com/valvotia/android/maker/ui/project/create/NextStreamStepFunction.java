package com.valvotia.android.maker.ui.project.create;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class NextStreamStepFunction implements Func1 {

    private static final NextStreamStepFunction INSTANCE = new NextStreamStepFunction();

    private NextStreamStepFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Maps an emitted Stream of projects to their lyrics ids, unlike StreamStepFunction, which
        // filters the same input type.
        return ((Stream) o).map(ProjectLyricsFunction.getInstance()).map(LyricsIdFunction.getInstance());
    }
}
