/*
 * Subscribe logic for validateForm's Observable. Each subscription calls LoginActivity.validate
 * with the stored Validator and that subscriber, starting an asynchronous run whose events go to
 * that subscriber and which is canceled on unsubscribe.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.Validator;

import rx.Observable;
import rx.Subscriber;

final class ValidationOnSubscribe implements Observable.OnSubscribe {
    private final LoginActivity activity;
    private final Validator validator;

    private ValidationOnSubscribe(LoginActivity activity, Validator validator) {
        this.activity = activity;
        this.validator = validator;
    }

    public static Observable.OnSubscribe create(LoginActivity activity, Validator validator) {
        return new ValidationOnSubscribe(activity, validator);
    }

    @Override
    public void call(Object o) {
        activity.validate(validator, (Subscriber) o);
    }
}
