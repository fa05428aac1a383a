/*
 * Holds a Function and Context captured at creation and acts as the OnSubscribe of an Observable,
 * so nothing runs until something subscribes, and every subscriber is served with the same pair.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe that passes each new subscriber, with the stored function and context, to
 * MediaStoreItem.emitRows.
 */
final class ItemSubscribe implements Observable.OnSubscribe {

  private final Function function;
  private final Context context;

  private ItemSubscribe(Function function, Context context) {
    this.function = function;
    this.context = context;
  }

  public static Observable.OnSubscribe create(Function function, Context context) {
    return new ItemSubscribe(function, context);
  }

  @Override
  public void call(Object o) {
    // The raw signature receives Object, so the cast to Subscriber relies on this being used only
    // as an Observable's OnSubscribe.
    MediaStoreItem.emitRows(function, context, (Subscriber) o);
  }
}
