/*
 * Represents one artist whose URI passes MediaStoreUtils.isArtist. Its own row is queried from
 * that URI. Its children are all audio tracks with the artist's id, grouped by album and then
 * ordered by track. MediaStoreUtils converts each row into a MediaItem.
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

public class MediaStoreArtist extends MediaStoreItem {

    public MediaStoreArtist(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isArtist(uri)) {
            // Rejecting here means the id parsed later by getArtistId comes from a URI already
            // known to address an artist.
            throw new IllegalArgumentException(uri + " is not a URI to an artist");
        }
    }

    @Nullable
    @Override
    protected Cursor getCursor(@NonNull Context context) {
        return context.getContentResolver().query(uri, null, null, null, null);
    }

    @NonNull
    @Override
    public MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        // Unlike the other overrides this one is public, so callers outside the package can
        // convert an artist row directly.
        return MediaStoreUtils.getMediaItemFromArtist(cursor);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        ContentResolver cr = context.getContentResolver();
        // The artist id comes from the URI itself, so children can be queried without reading the
        // artist row first.
        long artistId = MediaStoreUtils.getArtistId(uri);
        // The id is concatenated into the selection: id 7 gives ARTIST_ID=7. Ordering by ALBUM_KEY
        // first and then TRACK keeps each album's tracks together and in track order.
        return cr.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Audio.AudioColumns.ARTIST_ID + "=" + artistId,
                null,
                MediaStore.Audio.AudioColumns.ALBUM_KEY + ", " + MediaStore.Audio.AudioColumns.TRACK);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Each child is an audio row, so the track converter is used.
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }
}
