/*
 * Wraps a MediaStoreItem as a Function that casts its argument to a Context and returns that
 * item's children cursor, so the query waits until a Context is supplied.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;

import com.valvotia.internal.common.util.function.Function;

final class ContextChildrenCursorFunction implements Function {

  private final MediaStoreItem item;

  private ContextChildrenCursorFunction(MediaStoreItem item) {
    this.item = item;
  }

  public static Function create(MediaStoreItem item) {
    return new ContextChildrenCursorFunction(item);
  }

  @Override
  public Object apply(Object o) {
    return item.getChildrenCursor((Context) o);
  }
}
