/*
 * Bridges a failed Realm transaction to an RxJava Completable by handing the error, unchanged, to
 * the CompletableSubscriber that create captured.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnErrorB implements Realm.Transaction.OnError {
    private final CompletableSubscriber subscriber;

    private CompletableOnErrorB(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
        return new CompletableOnErrorB(subscriber);
    }

    @Override
    public void onError(Throwable error) {
        // Ends the Completable with this error; under the Completable contract nothing further is
        // signalled to the subscriber.
        this.subscriber.onError(error);
    }
}
