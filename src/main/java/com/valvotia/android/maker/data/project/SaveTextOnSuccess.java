/*
 * Signals onCompleted to the held Completable subscriber when Realm reports that the asynchronous
 * transaction committed, so subscribers learn the write has been stored.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class SaveTextOnSuccess implements Realm.Transaction.OnSuccess {
  private final CompletableSubscriber subscriber;

  private SaveTextOnSuccess(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
    return new SaveTextOnSuccess(subscriber);
  }

  @Override
  public void onSuccess() {
    subscriber.onCompleted();
  }
}
