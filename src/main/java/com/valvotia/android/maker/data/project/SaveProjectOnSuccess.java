/*
 * Realm calls onSuccess once the asynchronous transaction has committed, and this reports that
 * commit to the held Completable subscriber as onCompleted; each instance serves one subscriber.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class SaveProjectOnSuccess implements Realm.Transaction.OnSuccess {
  private final CompletableSubscriber subscriber;

  private SaveProjectOnSuccess(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
    return new SaveProjectOnSuccess(subscriber);
  }

  @Override
  public void onSuccess() {
    subscriber.onCompleted();
  }
}
