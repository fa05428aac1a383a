/*
 * Represents the top-level list of all tracks at the external audio URI. getCursor builds a
 * one-row cursor holding a localized label, so loadItem emits one browsable item without a query.
 * The children are rows of the audio table that have a non-empty title and are flagged as music,
 * ordered by title key, and each is converted by the track helper.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.common.util.CursorUtils;
import com.valvotia.android.mediastore.MediaStoreUtils;
import com.valvotia.android.mediastore.R;

public class MediaStoreTracks extends MediaStoreItem {

    /**
     * The only column of the synthetic cursor; getMediaItem reads the title back from "name".
     */
    private final static String[] nameColumns = {"name"};

    public MediaStoreTracks() {
        // The URI is fixed; the superclass constructor still runs validate on it.
        super(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isTracks(uri)) {
            throw new IllegalArgumentException(uri + " is not a URI to tracks");
        }
    }

    @Nullable
    @Override
    protected Cursor getCursor(@NonNull Context context) {
        MatrixCursor cursor = new MatrixCursor(nameColumns);
        // A single row means loadItem emits exactly one item.
        cursor.addRow(new Object[] {context.getString(R.string.media_local_tracks)});
        return cursor;
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        // The tracks URI serves as both media id and media URI, and the title is the localized
        // label.
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(uri.toString())
                .setTitle(CursorUtils.getString(cursor, "name", null))
                .setMediaUri(uri)
                .build();
        // FLAG_BROWSABLE marks this node as one whose children can be listed.
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        // The filter keeps a row only if TITLE differs from the empty string and IS_MUSIC equals
        // 1, so untitled entries and audio not flagged as music are left out. Results are ordered
        // by TITLE_KEY.
        return context.getContentResolver().query(uri, null, MediaStore.Audio.Media.TITLE + " != '' AND " + MediaStore.Audio.Media.IS_MUSIC + "=1", null, MediaStore.Audio.AudioColumns.TITLE_KEY);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Each child is an audio row, so the track converter is used.
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }
}
