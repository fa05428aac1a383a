/*
 * Represents one album whose URI passes MediaStoreUtils.isAlbum. Its own row comes from querying
 * that URI. Its children are the audio tracks whose album id equals the id parsed from the URI,
 * ordered by track number. MediaStoreUtils helpers turn both kinds of row into MediaItems.
 */
package com.valvotia.android.mediastore.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

import com.valvotia.android.mediastore.MediaStoreUtils;

public class MediaStoreAlbum extends MediaStoreItem {

    public MediaStoreAlbum(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        // A failing URI throws from the constructor, so no album object ever holds a URI this
        // check rejects.
        if (!MediaStoreUtils.isAlbum(uri)) {
            throw new IllegalArgumentException(uri + " is not a URI to an album");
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
        return MediaStoreUtils.getMediaItemFromAlbum(cursor);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        ContentResolver cr = context.getContentResolver();
        // The album id is parsed from the validated URI, not read from a cursor, so children can
        // load without first querying the album row.
        long albumId = MediaStoreUtils.getAlbumId(uri);
        // The id is concatenated into the selection: id 42 gives ALBUM_ID=42. Sorting by TRACK
        // returns children in ascending track-number order.
        return cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.AudioColumns.ALBUM_ID + "=" + albumId,
                null,
                MediaStore.Audio.AudioColumns.TRACK);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Each child is an audio row, so the track converter is used rather than the album one.
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }
}
