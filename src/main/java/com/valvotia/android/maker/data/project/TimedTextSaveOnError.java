/*
 * Hands the Throwable from a failed asynchronous Realm transaction to the held Completable
 * subscriber as onError, so the timed-text save Completable fails with that error.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class TimedTextSaveOnError implements Realm.Transaction.OnError {
  private final CompletableSubscriber subscriber;

  private TimedTextSaveOnError(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
    return new TimedTextSaveOnError(subscriber);
  }

  @Override
  public void onError(Throwable e) {
    subscriber.onError(e);
  }
}
