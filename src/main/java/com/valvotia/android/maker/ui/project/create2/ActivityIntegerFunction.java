/*
 * Untyped RxJava function that hands each incoming value, cast to Integer, to the held activity's
 * resolveCountryPosition and emits whatever it returns; any other input type fails the cast with
 * ClassCastException.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Func1;

final class ActivityIntegerFunction implements Func1 {

    private final EditProjectActivity activity;

    private ActivityIntegerFunction(EditProjectActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(EditProjectActivity activity) {
        return new ActivityIntegerFunction(activity);
    }

    @Override
    public Object call(Object value) {
        return activity.resolveCountryPosition((Integer) value);
    }

}
