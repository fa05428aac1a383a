/*
 * Adapts Realm's transaction error callback to an RxJava CompletableSubscriber: the subscriber
 * captured by create receives the Throwable unchanged, so a failed asynchronous write can end a
 * Completable.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class CompletableOnError implements Realm.Transaction.OnError {
    private final CompletableSubscriber subscriber;

    private CompletableOnError(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
        return new CompletableOnError(subscriber);
    }

    @Override
    public void onError(Throwable error) {
        // Under the Completable contract onError is terminal, so no completion should follow for
        // this subscriber.
        this.subscriber.onError(error);
    }
}
