/*
 * Realm transaction success callback that completes the captured CompletableSubscriber. Anyone
 * subscribed to save learns that way that the write has committed.
 */
package com.valvotia.android.maker.data.account;

import rx.CompletableSubscriber;

final class SaveCompleteOnSuccess implements io.realm.Realm.Transaction.OnSuccess {
    private final CompletableSubscriber subscriber;

    private SaveCompleteOnSuccess(CompletableSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static io.realm.Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
        return new SaveCompleteOnSuccess(subscriber);
    }

    @Override
    public void onSuccess() {
        this.subscriber.onCompleted();
    }
}
