/*
 * Realm transaction error callback that forwards the failure to the CompletableSubscriber captured
 * when delete was subscribed. A failed delete therefore surfaces as an error of the Completable
 * that delete returned.
 */
package com.valvotia.android.maker.data.account;

import rx.CompletableSubscriber;

final class DeleteCompleteOnError implements io.realm.Realm.Transaction.OnError {
    private final CompletableSubscriber subscriber;

    private DeleteCompleteOnError(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static io.realm.Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
        return new DeleteCompleteOnError(subscriber);
    }

    @Override
    public void onError(Throwable error) {
        this.subscriber.onError(error);
    }
}
