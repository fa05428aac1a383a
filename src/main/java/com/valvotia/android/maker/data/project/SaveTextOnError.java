/*
 * Forwards a failed asynchronous Realm transaction to the held Completable subscriber as onError,
 * so that subscriber sees the same Throwable that Realm raised.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class SaveTextOnError implements Realm.Transaction.OnError {
  private final CompletableSubscriber subscriber;

  private SaveTextOnError(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
    return new SaveTextOnError(subscriber);
  }

  @Override
  public void onError(Throwable e) {
    subscriber.onError(e);
  }
}
