/*
 * Defers deleting the project with the held id until a Completable is subscribed; each
 * subscription passes the id and its own subscriber to executeDeleteTransaction on the shared
 * helper.
 */
package com.valvotia.android.maker.data.project;

import rx.Completable;
import rx.CompletableSubscriber;

final class DeleteOnSubscribe implements Completable.OnSubscribe {
  private final DefaultProjectHelper helper;
  private final String id;

  private DeleteOnSubscribe(DefaultProjectHelper helper, String id) {
    this.helper = helper;
    this.id = id;
  }

  public static Completable.OnSubscribe create(DefaultProjectHelper helper, String id) {
    return new DeleteOnSubscribe(helper, id);
  }

  @Override
  public void call(CompletableSubscriber o) {
    helper.executeDeleteTransaction(id, o);
  }
}
