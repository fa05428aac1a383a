/*
 * When an asynchronous Realm transaction fails, passes the Throwable on as onError to the held
 * Completable subscriber, so the Completable fails with the Realm error itself.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class SaveProjectOnError implements Realm.Transaction.OnError {
  private final CompletableSubscriber subscriber;

  private SaveProjectOnError(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnError create(CompletableSubscriber subscriber) {
    return new SaveProjectOnError(subscriber);
  }

  @Override
  public void onError(Throwable e) {
    subscriber.onError(e);
  }
}
