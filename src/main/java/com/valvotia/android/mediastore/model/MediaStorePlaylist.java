/*
 * Represents one playlist whose URI passes MediaStoreUtils.isPlaylist. Its own row is queried from
 * that URI. Its children are the playlist's members, read from the members directory under the URI
 * in the members table's default order and converted as tracks.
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

public class MediaStorePlaylist extends MediaStoreItem {

    public MediaStorePlaylist(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isPlaylist(uri)) {
            // Checking here means the members sub-URI built later always hangs off a playlist URI.
            throw new IllegalArgumentException(uri + " is not a URI to a playlist");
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
        return MediaStoreUtils.getMediaItemFromPlaylist(cursor);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        // Appending the members directory scopes the query to this playlist, so no selection is
        // needed. The members default sort supplies the ordering.
        return context.getContentResolver().query(
                uri.buildUpon().appendPath(MediaStore.Audio.Playlists.Members.CONTENT_DIRECTORY).build(),
                null,
                null, null,
                MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Member rows describe tracks, so the track converter is used rather than the playlist
        // one.
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }
}
