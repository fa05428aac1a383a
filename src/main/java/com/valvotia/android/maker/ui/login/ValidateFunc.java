/*
 * flatMap step of the login click chain. It takes the Validator made by ValidatorFactory and
 * returns validateForm's Observable of validation errors for that run.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.Validator;

import rx.functions.Func1;

final class ValidateFunc implements Func1 {
    private final LoginActivity activity;

    private ValidateFunc(LoginActivity activity) {
        this.activity = activity;
    }

    public static Func1 create(LoginActivity activity) {
        return new ValidateFunc(activity);
    }

    @Override
    public Object call(Object o) {
        return activity.validateForm((Validator) o);
    }
}
