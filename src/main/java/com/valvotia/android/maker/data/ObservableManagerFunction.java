package com.valvotia.android.maker.data;

import rx.Observable;
import rx.functions.Func1;

/**
 * Stateless singleton; the untyped Object result is the observable it is given, for flatMap.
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
        // Hands the inner observable on as it is, so no manager instance is needed.
        return x;
    }

}
