package com.valvotia.android.maker.data;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless singleton; the untyped Object result is whatever mapObservable returns.
 */
final class ObservableManagerFunction implements Func1<Observable<?>, Object> {

    private static final ObservableManagerFunction INSTANCE = new ObservableManagerFunction();

    private ObservableManagerFunction() {
    }

    public static Func1<Observable<?>, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Observable<?> x) {
        // Delegates to a static method, so no manager instance is needed.
        return DefaultDataManager.mapObservable(x);
    }

}
