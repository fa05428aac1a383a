/*
 * Once Realm reports that the asynchronous transaction committed, calls onCompleted on the held
 * Completable subscriber, ending the timed-text save Completable without error.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class TimedTextSaveOnSuccess implements Realm.Transaction.OnSuccess {
  private final CompletableSubscriber subscriber;

  private TimedTextSaveOnSuccess(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
    return new TimedTextSaveOnSuccess(subscriber);
  }

  @Override
  public void onSuccess() {
    subscriber.onCompleted();
  }
}
