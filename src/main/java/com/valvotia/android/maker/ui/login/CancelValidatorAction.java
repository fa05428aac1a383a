/*
 * Wraps a Saripaar Validator as an RxJava Action0, so that unsubscribing from the validation
 * stream cancels any asynchronous validation still running on it.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.Validator;

import rx.functions.Action0;

final class CancelValidatorAction implements Action0 {
    private final Validator validator;

    private CancelValidatorAction(Validator validator) {
        this.validator = validator;
    }

    public static Action0 create(Validator validator) {
        return new CancelValidatorAction(validator);
    }

    @Override
    public void call() {
        validator.cancelAsync();
    }
}
