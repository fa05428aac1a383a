/*
 * Wraps a MediaStoreItem as a Function that casts each input to a Cursor and asks the item for the
 * child media item built from that cursor.
 */
package com.valvotia.android.mediastore.model;

import android.database.Cursor;

import com.valvotia.internal.common.util.function.Function;

final class CursorChildMediaItemFunction implements Function {

  private final MediaStoreItem item;

  private CursorChildMediaItemFunction(MediaStoreItem item) {
    this.item = item;
  }

  public static Function create(MediaStoreItem item) {
    return new CursorChildMediaItemFunction(item);
  }

  @Override
  public Object apply(Object o) {
    return item.getChildMediaItem((Cursor) o);
  }
}
