/*
 * Realm calls onSuccess after the asynchronous transaction commits, and this turns that commit
 * into onCompleted for the held Completable subscriber, one subscriber per instance.
 */
package com.valvotia.android.maker.data.project;

import io.realm.Realm;

import rx.CompletableSubscriber;

final class DuplicateOnSuccess implements Realm.Transaction.OnSuccess {
  private final CompletableSubscriber subscriber;

  private DuplicateOnSuccess(CompletableSubscriber subscriber) {
    this.subscriber = subscriber;
  }

  public static Realm.Transaction.OnSuccess create(CompletableSubscriber subscriber) {
    return new DuplicateOnSuccess(subscriber);
  }

  @Override
  public void onSuccess() {
    subscriber.onCompleted();
  }
}
