/*
 * Turns a failed asynchronous Realm transaction into onError on the held Completable subscriber,
 * so the Completable ends with that same Throwable; each instance serves one subscriber.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class DuplicateOnError implements Realm.Transaction.OnError {
  private final CompletableSubscriber subscriber;

  private DuplicateOnError(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
    return new DuplicateOnError(subscriber);
  }

  @Override
  public void onError(Throwable e) {
    subscriber.onError(e);
  }
}
