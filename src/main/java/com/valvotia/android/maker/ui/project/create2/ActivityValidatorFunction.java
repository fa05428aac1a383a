/*
 * Untyped RxJava function that casts each input to a Saripaar Validator, passes it to the held
 * activity's validate method and emits that method's result; an input of any other type fails the
 * cast.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.mobsandgeeks.saripaar.Validator;

import rx.functions.Func1;

final class ActivityValidatorFunction implements Func1 {

    private final EditProjectActivity activity;

    private ActivityValidatorFunction(EditProjectActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(EditProjectActivity activity) {
        return new ActivityValidatorFunction(activity);
    }

    @Override
    public Object call(Object validator) {
        return activity.validate((Validator) validator);
    }

}
