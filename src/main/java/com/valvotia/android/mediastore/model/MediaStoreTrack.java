/*
 * Represents a single track addressed by either a MediaStore URI or a plain file URI. For a file
 * URI, getCursor reads tags with MediaMetadataRetriever and packs them into a one-row MatrixCursor
 * whose columns match the audio table. MediaStoreUtils.getMediaItemFromTrack can then treat both
 * sources the same way. A track has no children, so both child methods throw, and loadChildren
 * delivers that as onError.
 */
package com.valvotia.android.mediastore.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import com.valvotia.android.mediastore.MediaStoreUtils;

import java.io.File;
import java.io.IOException;

public class MediaStoreTrack extends MediaStoreItem {

    /**
     * The order of these columns fixes the index of each value in the file row built by getCursor;
     * reordering one means reordering the other.
     */
    private final static String[] trackColumns = {
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ARTIST_ID,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.TRACK,
            MediaStore.Audio.AudioColumns.MIME_TYPE,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns.DURATION};

    public MediaStoreTrack(@NonNull Uri uri) {
        super(uri);
    }

    @Override
    protected void validate(@NonNull Uri uri) throws IllegalArgumentException {
        if (!MediaStoreUtils.isTrack(uri)) {
            throw new IllegalArgumentException(uri + " is not a URI to a track");
        }
    }

    @Nullable
    @Override
    protected Cursor getCursor(@NonNull Context context) {
        Cursor cursor = null;
        // Only the "file" scheme takes the metadata path; any other scheme is queried through the
        // content resolver.
        if (TextUtils.equals("file", uri.getScheme())) {
            // Files outside the MediaStore get a single-row cursor built from their metadata
            MatrixCursor c = new MatrixCursor(trackColumns);
            cursor = c;
            // Used only for the size column; File.length returns 0 for a missing file.
            File file = new File(uri.getPath());

            Object[] row = new Object[trackColumns.length];
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // If the source cannot be opened, the retriever is released and the exception
                // rethrown, so emitRows reports onError and no cursor is returned.
                retriever.setDataSource(context, uri);
            } catch (RuntimeException e) {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
                throw e;
            }
            // extractMetadata returns a string, or null when the tag is absent, and the value is
            // stored unconverted.
            row[0] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            // The album and artist ids are 0 because a loose file has no MediaStore album or
            // artist row.
            row[1] = 0L;
            row[2] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            row[3] = 0L;
            row[4] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            row[5] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
            // No MIME type is read from the file, so this column stays null.
            row[6] = null;
            // DATA holds the file path, matching what the audio table stores in that column.
            row[7] = uri.getPath();
            row[8] = file.length();
            // The duration stays the retriever's string; MatrixCursor returns it as stored.
            row[9] = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            try {
                // Releasing before addRow is fine because every value has already been copied into
                // row.
                retriever.release();
            } catch (IOException ignored) {
            }
            c.addRow(row);
        } else {
            // A content URI returns the provider's own row; a null result makes emitRows emit a
            // single null.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        }
        return cursor;
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getMediaItem(@Nullable Cursor cursor) {
        return MediaStoreUtils.getMediaItemFromTrack(cursor);
    }

    @Nullable
    @Override
    protected Cursor getChildrenCursor(@NonNull Context context) {
        // Reached through loadChildren; emitRows catches it and signals onError rather than
        // throwing to the caller.
        throw new RuntimeException("A track has no child");
    }

    @NonNull
    @Override
    protected MediaBrowserCompat.MediaItem getChildMediaItem(@Nullable Cursor cursor) {
        throw new RuntimeException("A track has no child");
    }
}
