/*
 * Wraps getCursor as a Function, so loadItem can query the item's own row lazily through emitRows.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;

import com.valvotia.internal.common.util.function.Function;

final class CursorFunction implements Function<Context, Cursor> {

    private final MediaStoreItem item;

    private CursorFunction(MediaStoreItem item) {
        this.item = item;
    }

    public static Function<Context, Cursor> create(MediaStoreItem item) {
        return new CursorFunction(item);
    }

    @Override
    public Cursor apply(Context context) {
        // A null result is allowed and makes emitRows emit a single null.
        return item.getCursor(context);
    }
}
