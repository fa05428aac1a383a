/*
 * Adapts Realm's transaction success callback to an RxJava CompletableSubscriber, so a committed
 * asynchronous write completes the Completable that the captured subscriber belongs to.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnSuccess implements Realm.Transaction.OnSuccess {
    private final CompletableSubscriber subscriber;

    private CompletableOnSuccess(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
        return new CompletableOnSuccess(subscriber);
    }

    @Override
    public void onSuccess() {
        // Success carries no value, so the subscriber is only told that the work finished.
        this.subscriber.onCompleted();
    }
}
