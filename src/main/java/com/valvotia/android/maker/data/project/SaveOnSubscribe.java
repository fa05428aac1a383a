/*
 * Defers saving a TimedText for the project with the held id until a Completable is subscribed;
 * every subscription calls executeSaveTimedTextTransaction again with the same id and timed text
 * and its own subscriber.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.data.TimedText;

import rx.Completable;
import rx.CompletableSubscriber;

final class SaveOnSubscribe implements Completable.OnSubscribe {
  private final DefaultProjectHelper helper;
  private final String id;
  /**
   * Holds a TimedText rather than a plain String, in spite of the field's name.
   */
  private final TimedText text;

  private SaveOnSubscribe(DefaultProjectHelper helper, String id, TimedText text) {
    this.helper = helper;
    this.id = id;
    this.text = text;
  }

  public static Completable.OnSubscribe create(DefaultProjectHelper helper, String id,
      TimedText timedText) {
    return new SaveOnSubscribe(helper, id, timedText);
  }

  @Override
  public void call(CompletableSubscriber o) {
    helper.executeSaveTimedTextTransaction(id, text, o);
  }
}
