package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;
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
        // Applies access$3200 to an emitted Stream; one stateless instance is shared by all
        // callers.
        return DefaultCreateProjectPresenter.access$3200((Stream) o);
    }
}
