/*
 * Stateless RxJava function that builds a new Saripaar Validator for the given activity on each
 * call, so each emission gets its own validator while the function itself is a shared instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.mobsandgeeks.saripaar.Validator;

import rx.functions.Func1;

final class ValidatorFactoryFunction implements Func1<EditProjectActivity, Validator> {

    private static final ValidatorFactoryFunction instance = new ValidatorFactoryFunction();

    private ValidatorFactoryFunction() {
    }

    public static Func1<EditProjectActivity, Validator> getInstance() {
        return instance;
    }

    @Override
    public Validator call(EditProjectActivity activity) {
        return new Validator(activity);
    }

}
