/*
 * onNext handler of the validation stream. Each ValidationError emitted for a failing field is
 * passed to LoginActivity.showValidationError, which shows it inline or as a toast.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.ValidationError;

import rx.functions.Action1;

final class ValidationErrorAction implements Action1 {
    private final LoginActivity activity;

    private ValidationErrorAction(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new ValidationErrorAction(activity);
    }

    @Override
    public void call(Object o) {
        activity.showValidationError((ValidationError) o);
    }
}
