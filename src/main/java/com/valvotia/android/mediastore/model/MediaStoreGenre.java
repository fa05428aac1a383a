/*
 * Represents one genre whose URI passes MediaStoreUtils.isGenre. Its own row is queried from the
 * URI. Its children are the genre's member tracks, read from the members directory under that URI
 * and converted by the track helper.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.mediastore.MediaStoreUtils;

public class MediaStoreGenre extends MediaStoreItem {

    public MediaStoreGenre(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isGenre(uri)) {
            // Because the URI is checked here, appending the members directory later builds a
            // sub-URI of a real genre URI.
            throw new IllegalArgumentException(uri + " is not a URI to a genre");
        }
    }

    @Nullable
    @Override
    protected Cursor getCursor(@NonNull Context context) {
        return context.getContentResolver().query(uri, null, null, null, null);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        return MediaStoreUtils.getMediaItemFromGenre(cursor);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        // Appends the members directory to the genre URI and sorts with the members table's
        // default order; no selection is needed because the sub-URI already scopes the rows to
        // this genre.
        return context.getContentResolver().query(
                uri.buildUpon().appendPath(MediaStore.Audio.Genres.Members.CONTENT_DIRECTORY).build(),
                null,
                null, null,
                MediaStore.Audio.Genres.Members.DEFAULT_SORT_ORDER);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Member rows describe tracks, so the track converter applies.
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }
}
