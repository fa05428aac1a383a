/*
 * Base for each browsable node of the local audio library. A subclass binds a checked URI and
 * supplies how to query its own row and its children and how to turn a row into a MediaItem.
 * loadItem and loadChildren pass those hooks as Function objects to one builder, which queries
 * lazily, emits the cursor once per row, maps each row, then closes the cursor.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.internal.common.util.function.Function;

import rx.Observable;
import rx.Subscriber;

public abstract class MediaStoreItem {

    /**
     * Assigned only after validate succeeds, so every instance holds a URI its subclass accepts.
     */
    protected final Uri uri;

    protected MediaStoreItem(@NonNull Uri uri) {
        // Runs before uri is assigned and before subclass instance fields initialize, so overrides
        // must check only their argument.
        validate(uri);
        this.uri = uri;
    }

    @NonNull
    public Observable<MediaBrowserCompat.MediaItem> loadItem(@NonNull Context context) {
        return buildObservable(context, CursorFunction.create(this), MediaItemFunction.create(this));
    }

    @NonNull
    public Observable<MediaBrowserCompat.MediaItem> loadChildren(@NonNull Context context) {
        return buildObservable(context, ChildrenCursorFunction.create(this), ChildMediaItemFunction.create(this));
    }

    @NonNull
    private static Observable<MediaBrowserCompat.MediaItem> buildObservable(@NonNull Context context, Function<Context, Cursor> cursorGetter, Function<Cursor, MediaBrowserCompat.MediaItem> mediaItemGetter) {
        // Nothing is queried until subscription, and each new subscription queries again. map
        // converts inside onNext, so each row is read before the shared cursor advances.
        return Observable
                .<Cursor>create(subscriber -> emitRows(cursorGetter, context, subscriber))
                .map(mediaItemGetter::apply);
    }

    /**
     * Emits the cursor once per row (or a single null when no cursor is available),
     * then completes and closes the cursor.
     */
    static void emitRows(Function<Context, Cursor> cursorGetter, Context context, Subscriber<? super Cursor> subscriber) {
        Cursor cursor = null;
        try {
            // Any exception from the query, such as a track's children methods, reaches the
            // subscriber as onError.
            cursor = cursorGetter.apply(context);
            if (cursor == null) {
                subscriber.onNext(null);
            } else {
                // The same cursor object is emitted for every row; an empty cursor emits nothing
                // and goes straight to completion.
                while (cursor.moveToNext()) {
                    subscriber.onNext(cursor);
                }
            }
            subscriber.onCompleted();
        } catch (Throwable e) {
            subscriber.onError(e);
        } finally {
            // Closing happens after completion or error, so no subscriber may keep the emitted
            // cursor beyond onNext.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    protected abstract void validate(@NonNull Uri uri) throws IllegalArgumentException;

    @Nullable
    protected abstract Cursor getCursor(@NonNull Context context);

    @NonNull
    protected abstract MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor);

    @Nullable
    protected abstract Cursor getChildrenCursor(@NonNull Context context);

    @NonNull
    protected abstract MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor);
}
