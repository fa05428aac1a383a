/*
 * Realm transaction success callback that completes the captured CompletableSubscriber. This tells
 * whoever subscribed to delete that the transaction committed; no value is passed, because a
 * Completable carries none.
 */
package com.valvotia.android.maker.data.account;

import rx.CompletableSubscriber;

final class DeleteCompleteOnSuccess implements io.realm.Realm.Transaction.OnSuccess {
    private final CompletableSubscriber subscriber;

    private DeleteCompleteOnSuccess(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static io.realm.Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
        return new DeleteCompleteOnSuccess(subscriber);
    }

    @Override
    public void onSuccess() {
        this.subscriber.onCompleted();
    }
}
