/*
 * Represents the top-level list of all artists at the external artists URI. getCursor returns a
 * one-row cursor holding a localized label instead of a query result, so loadItem emits one
 * browsable item. The children are every artist row, ordered by artist key and converted by
 * MediaStoreUtils.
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

public class MediaStoreArtists extends MediaStoreItem {

    /**
     * The only column of the synthetic cursor; getMediaItem reads the title back from "name".
     */
    private final static String[] nameColumns = {"name"};

    public MediaStoreArtists() {
        // The URI is fixed; the superclass constructor still passes it through validate.
        super(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isArtists(uri)) {
            throw new IllegalArgumentException(uri + " is not a URI to artists");
        }
    }

    @Nullable
    @Override
    protected Cursor getCursor(@NonNull Context context) {
        MatrixCursor cursor = new MatrixCursor(nameColumns);
        // A single row means loadItem emits exactly one item.
        cursor.addRow(new Object[] {context.getString(R.string.media_local_artists)});
        return cursor;
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        // The artists URI serves as both media id and media URI; the title is the label stored in
        // the synthetic row.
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
        // No selection, so every artist is a child, ordered by ARTIST_KEY.
        return context.getContentResolver().query(uri, null, null, null, MediaStore.Audio.ArtistColumns.ARTIST_KEY);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Children are artist rows, so they use the same converter as
        // MediaStoreArtist.getMediaItem.
        return MediaStoreUtils.getMediaItemFromArtist(cursor);
    }
}
