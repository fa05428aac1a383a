/*
 * Turns Realm's transaction failure callback into an RxJava error signal for the
 * CompletableSubscriber that create captured, passing the Throwable through as received.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnErrorC implements Realm.Transaction.OnError {
    private final CompletableSubscriber subscriber;

    private CompletableOnErrorC(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
        return new CompletableOnErrorC(subscriber);
    }

    @Override
    public void onError(Throwable error) {
        // Ends the Completable with this error, which is terminal under the Completable contract.
        this.subscriber.onError(error);
    }
}
