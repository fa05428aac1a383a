/*
 * OnSubscribe that starts a validation when an Observable of ValidationError is subscribed,
 * handing the activity's validate both the stored validator and the new subscriber.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;

import rx.Observable;
import rx.Subscriber;

final class ValidationSubscribe implements Observable.OnSubscribe<ValidationError> {

    private final EditProjectActivity activity;
    private final Validator validator;

    private ValidationSubscribe(EditProjectActivity activity, Validator validator) {
        this.activity = activity;
        this.validator = validator;
    }

    public static Observable.OnSubscribe<ValidationError> create(
            EditProjectActivity activity, Validator validator) {

        return new ValidationSubscribe(activity, validator);
    }

    @Override
    public void call(Subscriber<? super ValidationError> subscriber) {
        // This runs on every subscription, so each subscriber triggers its own validation pass;
        // every onNext, completion or error it receives comes from validate.
        activity.validate(validator, subscriber);
    }
}
