/*
 * Turns Realm's transaction success callback into completion of the CompletableSubscriber captured
 * by create, letting a finished asynchronous write end a Completable.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnSuccessC implements Realm.Transaction.OnSuccess {
    private final CompletableSubscriber subscriber;

    private CompletableOnSuccessC(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
        return new CompletableOnSuccessC(subscriber);
    }

    @Override
    public void onSuccess() {
        // No value is passed on; the subscriber only learns that the write finished.
        this.subscriber.onCompleted();
    }
}
