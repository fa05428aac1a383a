/*
 * Bridges a callback-style ValidationError consumer into an RxJava stream by passing each error to
 * a subscriber as onNext.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.mobsandgeeks.saripaar.ValidationError;
import com.valvotia.internal.common.util.function.Consumer;

import rx.Subscriber;

final class ValidationErrorNotifier implements Consumer<ValidationError> {

    /**
     * This is a raw Subscriber type, so onNext accepts any object without a compile-time type
     * check.
     */
    private final Subscriber subscriber;

    private ValidationErrorNotifier(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer<ValidationError> create(Subscriber subscriber) {
        return new ValidationErrorNotifier(subscriber);
    }

    @Override
    public void accept(ValidationError error) {
        // Only onNext is called here, so completion or errors must be signalled elsewhere, or the
        // stream stays open.
        subscriber.onNext(error);
    }
}
