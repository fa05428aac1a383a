package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;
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
        // Applies access$3300 to an emitted Stream, unlike StreamStepFunction, which applies
        // access$3200 to the same input type.
        return DefaultCreateProjectPresenter.access$3300((Stream) o);
    }
}
