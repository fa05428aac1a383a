/*
 * Represents the top-level list of all genres at the external genres URI. getCursor builds a
 * one-row cursor holding a localized label, so loadItem yields a single browsable item without a
 * query. The children are all genre rows in the genres table's default order, each converted by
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

public class MediaStoreGenres extends MediaStoreItem {

    /**
     * The only column of the synthetic row; getMediaItem reads the title back through
     * GenresColumns.NAME.
     */
    private final static String[] nameColumns = {"name"};

    public MediaStoreGenres() {
        // The URI is fixed; validate still checks it through the superclass constructor.
        super(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isGenres(uri)) {
            throw new IllegalArgumentException(uri + " is not a URI to genres");
        }

    }

    @Override
    protected Cursor getCursor(@NonNull Context context) {
        MatrixCursor cursor = new MatrixCursor(nameColumns);
        // A single row means loadItem emits exactly one item.
        cursor.addRow(new Object[] {context.getString(R.string.media_local_genres)});
        return cursor;
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        // The genres URI is used as both media id and media URI; the title is the localized label
        // from the synthetic row.
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(uri.toString())
                .setTitle(CursorUtils.getString(cursor, MediaStore.Audio.GenresColumns.NAME, null))
                .setMediaUri(uri)
                .build();
        // FLAG_BROWSABLE marks this node as one whose children can be listed.
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        // No selection, so every genre is a child.
        return context.getContentResolver().query(uri, null, null, null, MediaStore.Audio.Genres.DEFAULT_SORT_ORDER);
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        // Each child is a genre row, so it is converted the same way MediaStoreGenre converts its
        // own row.
        return MediaStoreUtils.getMediaItemFromGenre(cursor);
    }
}
