/*
 * Builds MediaMetadataCompat for a local audio file from the tags MediaMetadataRetriever reads,
 * keyed by the file's URI. metadata opens the retriever on the file path, copies seven text tags
 * and four numeric ones through two helpers that skip absent or unparseable values, and releases
 * the retriever in a finally block whether or not the reads succeed.
 */
package com.valvotia.android.media;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;

import java.io.File;
import java.io.IOException;

/**
 * Reads the tags of a local audio file.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * The file's URI is both the media id and the media URI. Absent tags stay out of the metadata,
     * and numbers that do not parse are left out too.
     */
    @NonNull
    public static MediaMetadataCompat metadata(@NonNull File file) {
        String uri = Uri.fromFile(file).toString();
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, uri)
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, uri);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // setDataSource throws for a path it cannot open; the exception leaves the method
            // after the finally block has released the retriever.
            retriever.setDataSource(file.getPath());
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_TITLE);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_ARTIST, MediaMetadataRetriever.METADATA_KEY_ARTIST);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_ALBUM, MediaMetadataRetriever.METADATA_KEY_ALBUM);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_COMPOSER, MediaMetadataRetriever.METADATA_KEY_COMPOSER);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_WRITER, MediaMetadataRetriever.METADATA_KEY_WRITER);
            putString(builder, retriever, MediaMetadataCompat.METADATA_KEY_GENRE, MediaMetadataRetriever.METADATA_KEY_GENRE);
            putLong(builder, retriever, MediaMetadataCompat.METADATA_KEY_YEAR, MediaMetadataRetriever.METADATA_KEY_YEAR);
            // The track number is read from the CD track number tag, which may hold a total such
            // as 3/12.
            putLong(builder, retriever, MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
            putLong(builder, retriever, MediaMetadataCompat.METADATA_KEY_DISC_NUMBER, MediaMetadataRetriever.METADATA_KEY_DISC_NUMBER);
            // The duration tag is a string of milliseconds and goes through the same parsing as
            // the other numbers.
            putLong(builder, retriever, MediaMetadataCompat.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                // release declares IOException; ignoring it lets the metadata already read still
                // be returned.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
        return builder.build();
    }

    private static void putString(MediaMetadataCompat.Builder builder, MediaMetadataRetriever retriever, String key, int tag) {
        // extractMetadata returns null for a tag the file lacks, and the key is then left out
        // instead of being set to null.
        String value = retriever.extractMetadata(tag);
        if (value != null) {
            builder.putString(key, value);
        }
    }

    /**
     * Track and disc tags may read "3/12"; only the part before the slash is kept.
     */
    private static void putLong(MediaMetadataCompat.Builder builder, MediaMetadataRetriever retriever, String key, int tag) {
        String value = retriever.extractMetadata(tag);
        if (value != null) {
            try {
                // Example: "3/12" splits to "3" and is stored as 3; "12" has no slash and is kept
                // whole; "" or "2004-05-01" throws NumberFormatException and the key is skipped.
                builder.putLong(key, Long.parseLong(value.split("/")[0].trim()));
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
