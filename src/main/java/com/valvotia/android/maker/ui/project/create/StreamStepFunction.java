package com.valvotia.android.maker.ui.project.create;

import com.valvotia.internal.common.util.stream.Stream;

import rx.functions.Func1;

final class StreamStepFunction implements Func1 {

    private static final StreamStepFunction INSTANCE = new StreamStepFunction();

    private StreamStepFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // Keeps the projects of an emitted Stream whose lyrics are available; one stateless
        // instance is shared by all callers.
        return ((Stream) o).filter(LyricsAvailablePredicate.getInstance());
    }
}
