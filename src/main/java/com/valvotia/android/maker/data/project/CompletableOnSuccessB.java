/*
 * Bridges a committed Realm transaction to an RxJava Completable by completing the
 * CompletableSubscriber that create captured.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnSuccessB implements Realm.Transaction.OnSuccess {
    private final CompletableSubscriber subscriber;

    private CompletableOnSuccessB(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
        return new CompletableOnSuccessB(subscriber);
    }

    @Override
    public void onSuccess() {
        // The callback has no result, so the only signal sent is completion, which is terminal for
        // the subscriber.
        this.subscriber.onCompleted();
    }
}
