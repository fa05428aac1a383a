/*
 * Stateless untyped RxJava function that casts each input to Integer and emits the result of
 * EditProjectActivity's static mapCountryPosition. A single shared instance serves every caller.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Func1;

final class StaticIntegerFunction implements Func1 {

    private static final StaticIntegerFunction instance = new StaticIntegerFunction();

    private StaticIntegerFunction() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return EditProjectActivity.mapCountryPosition((Integer) value);
    }

}
