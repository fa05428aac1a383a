/*
 * Stateless map step that turns the LoginActivity into a new Saripaar Validator, so each login
 * click validates with its own listener; one shared instance is enough.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.Validator;

import rx.functions.Func1;

final class ValidatorFactory implements Func1 {
    private ValidatorFactory() {
    }

    private static final ValidatorFactory INSTANCE = new ValidatorFactory();

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return new Validator((LoginActivity) o);
    }
}
