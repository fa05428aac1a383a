/*
 * Realm transaction error callback that forwards the failure to the CompletableSubscriber captured
 * when save was subscribed. A failed write therefore becomes an error of the Completable that save
 * returned.
 */
package com.valvotia.android.maker.data.account;

import rx.CompletableSubscriber;

final class SaveCompleteOnError implements io.realm.Realm.Transaction.OnError {
    private final CompletableSubscriber subscriber;

    private SaveCompleteOnError(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static io.realm.Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
        return new SaveCompleteOnError(subscriber);
    }

    @Override
    public void onError(Throwable error) {
        this.subscriber.onError(error);
    }
}
