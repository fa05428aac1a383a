/*
 * Adapter that lets Streams.forEach push each Saripaar ValidationError into an RxJava Subscriber
 * as onNext. Because of the cast, an element of any other type throws ClassCastException.
 */
package com.valvotia.android.maker.ui.login;

import com.mobsandgeeks.saripaar.ValidationError;
import com.valvotia.internal.common.util.function.Consumer;

import rx.Subscriber;

final class SubscriberNextConsumer implements Consumer {
    private final Subscriber subscriber;

    private SubscriberNextConsumer(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Consumer create(Subscriber subscriber) {
        return new SubscriberNextConsumer(subscriber);
    }

    @Override
    public void accept(Object o) {
        subscriber.onNext((ValidationError) o);
    }
}
