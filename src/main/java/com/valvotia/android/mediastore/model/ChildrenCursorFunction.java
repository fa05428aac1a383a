/*
 * Wraps getChildrenCursor as a Function that loadChildren passes to emitRows, which calls it again
 * on every subscription.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;

import com.valvotia.internal.common.util.function.Function;

final class ChildrenCursorFunction implements Function<Context, Cursor> {

    private final MediaStoreItem item;

    private ChildrenCursorFunction(MediaStoreItem item) {
        this.item = item;
    }

    public static Function<Context, Cursor> create(MediaStoreItem item) {
        return new ChildrenCursorFunction(item);
    }

    @Override
    public Cursor apply(Context context) {
        // The cursor returned here is closed by emitRows, not by this class.
        return item.getChildrenCursor(context);
    }
}
