/*
 * Static helpers for the music package: building a MediaBrowserHelper for MusicBrowserService,
 * converting between MediaMetadataCompat, a flat Bundle, MediaDescriptionCompat and QueueItem,
 * reading single metadata fields, and formatting times and counts. Conversions keep the full
 * metadata bundle in a description's extras under "metadata", so a queue item can be turned back
 * into metadata with the same seven fields. The time formatter reuses shared static buffers and is
 * marked for the UI thread.
 */
package com.valvotia.android.music;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.valvotia.android.media.MediaBrowserConnection;
import com.valvotia.android.media.MediaBrowserHelper;
import com.valvotia.android.media.MediaControllerConnection;

import java.util.Formatter;
import java.util.Locale;

public class MusicUtils {
    /**
     * Throws even when reached by reflection, keeping the class purely static.
     */
    private MusicUtils() {
        throw new RuntimeException("This class cannot be instantiated");
    }

    public static MediaBrowserHelper helper(@NonNull Context context) {
        // The application context is used for both connections rather than the caller's context.
        final Context appContext = context.getApplicationContext();
        ComponentName componentName = new ComponentName(appContext, MusicBrowserService.class);
        MediaBrowserConnection connection =
                new MediaBrowserConnection(appContext, componentName, null);
        MediaControllerConnection controllerConnection = new MediaControllerConnection(appContext);
        return new MediaBrowserHelper(connection, controllerConnection);
    }

    @NonNull
    public static MediaMetadataCompat getMetadata(@NonNull Bundle bundle) {
        return new MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                .putText(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE))
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_ARTIST))
                .putText(MediaMetadataCompat.METADATA_KEY_ALBUM,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM))
                .putText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        bundle.getCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI))
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        bundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
                .build();
    }

    @NonNull
    public static MediaMetadataCompat getMetadata(@NonNull MediaSessionCompat.QueueItem item) {
        // Reads the metadata bundle nested in the item's extras; an item without one yields
        // metadata with null fields and duration 0.
        return getMetadata(getBundle(item));
    }

    @NonNull
    public static MediaDescriptionCompat getDescription(@NonNull
                                                        MediaMetadataCompat metadata) {
        // The artist becomes the subtitle and the album art the icon; URIs are parsed only when
        // their text is present, otherwise left null.
        String artist = metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST);
        Uri uri = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI) != null ?
                Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)) : null;
        Uri albumArtUri = metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI) != null ?
                Uri.parse(metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)) :
                null;

        // The whole metadata is nested under "metadata" so getBundle(QueueItem) and
        // MusicSessionDelegate can rebuild it from a description.
        final Bundle extras = new Bundle(1);
        extras.putBundle("metadata", getBundle(metadata));
        return new MediaDescriptionCompat.Builder()
                .setMediaId(metadata.getDescription().getMediaId())
                .setTitle(metadata.getDescription().getTitle())
                .setSubtitle(artist)
                .setMediaUri(uri)
                .setIconUri(albumArtUri)
                .setExtras(extras)
                .build();
    }

    @NonNull
    public static Bundle getBundle(@NonNull MediaMetadataCompat metadata) {
        // Inverse of getMetadata(Bundle) over the same seven keys; an absent duration is stored as
        // 0.
        Bundle bundle = new Bundle();
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_TITLE));
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_ARTIST,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_ARTIST));
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_ALBUM));
        bundle.putCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                metadata.getText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI));
        bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        return bundle;
    }

    @NonNull
    public static Bundle getBundle(@NonNull MediaSessionCompat.QueueItem item) {
        final Bundle extras = item.getDescription().getExtras();
        if (extras == null) {
            // Returns the shared Bundle.EMPTY instance rather than a fresh bundle, so callers
            // should not write into the result.
            return Bundle.EMPTY;
        }
        Bundle metadata = extras.getBundle("metadata");
        if (metadata == null) {
            return Bundle.EMPTY;
        }
        return metadata;
    }

    @NonNull
    public static MediaSessionCompat.QueueItem getQueueItem(@NonNull MediaDescriptionCompat description) {
        // Every item built here has id 0, so such items cannot be told apart by id, unlike those
        // from MusicSessionDelegate's counter.
        return new MediaSessionCompat.QueueItem(description, 0);
    }

    @Nullable
    public static CharSequence getMediaId(@NonNull MediaMetadataCompat metadata) {
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    @Nullable
    public static CharSequence getMediaId(@NonNull Bundle metadata) {
        return metadata.getCharSequence(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    @Nullable
    public static CharSequence getTitle(@NonNull MediaMetadataCompat metadata) {
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    @Nullable
    public static CharSequence getTitle(@NonNull Bundle metadata) {
        return metadata.getCharSequence(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    @Nullable
    public static CharSequence getArtist(@NonNull MediaMetadataCompat metadata) {
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_ARTIST);
    }

    @Nullable
    public static CharSequence getArtist(@NonNull Bundle metadata) {
        return metadata.getCharSequence(MediaMetadataCompat.METADATA_KEY_ARTIST);
    }

    @Nullable
    public static CharSequence getAlbum(@NonNull MediaMetadataCompat metadata) {
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_ALBUM);
    }

    @Nullable
    public static CharSequence getAlbum(@NonNull Bundle metadata) {
        return metadata.getCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM);
    }

    @Nullable
    public static CharSequence getAlbumArtUri(@NonNull MediaMetadataCompat metadata) {
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
    }

    @Nullable
    public static CharSequence getAlbumArtUri(@NonNull Bundle metadata) {
        return metadata.getCharSequence(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
    }

    public static long getDuration(@NonNull MediaMetadataCompat metadata) {
        // Returns 0 when no duration was set.
        return metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

    public static long getDuration(@NonNull Bundle metadata) {
        return metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
    }

    /**
     * Buffer, formatter and argument array are shared by every call to time, which is why it is
     * confined to the UI thread.
     */
    private static final StringBuilder builder = new StringBuilder();

    private static final Formatter formatter = new Formatter(builder, Locale.getDefault());

    private static final Object[] timeFields = new Object[6];

    @UiThread
    @NonNull
    public static String time(long timeMs, boolean showMillis) {
        // Field layout: 0 hours, 1 total minutes, 2 minutes within the hour, 4 seconds within the
        // minute, 5 milliseconds. E.g. 3723456 ms with millis gives 1, 62, 2, 3, 456 and
        // "1:02:03.456".
        timeFields[5] = (timeMs % 1000);
        timeMs /= 1000;
        timeFields[0] = (timeMs / 3600);
        timeFields[1] = (timeMs / 60);
        timeFields[2] = (timeMs / 60) % 60;
        timeFields[3] = (timeMs);
        timeFields[4] = (timeMs % 60);
        String format;
        if (showMillis) {
            // Under an hour total minutes lead, e.g. 754000 ms formats as "12:34"; from an hour
            // on, hours lead and minutes are taken within the hour.
            format = timeMs < 3600 ? "%2$d:%5$02d.%6$03d" : "%1$d:%3$02d:%5$02d.%6$03d";
        } else {
            format = timeMs < 3600 ? "%2$d:%5$02d" : "%1$d:%3$02d:%5$02d";
        }

        // The builder is reset so the returned string holds only this call's output.
        builder.setLength(0);
        return formatter.format(format, timeFields)
                .toString();
    }

    @UiThread
    @NonNull
    public static String time(long timeMs) {
        return time(timeMs, false);
    }

    /**
     * @param context     The {@link Context} to use
     * @param trackNumber The track number to format
     * @return A formatted string
     */
    public static String makeTrackNoString(@NonNull Context context, final int trackNumber) {
        final Resources r = context.getResources();
        // The track number is passed as the argument of the format_audio_trackno resource.
        return r.getString(R.string.format_audio_trackno, trackNumber);
    }

    /**
     * @param context   The {@link Context} to use
     * @param numAlbums The number of albums to format
     * @return A formatted string
     */
    public static String makeNumAlbumsString(@NonNull Context context, final int numAlbums) {
        final Resources r = context.getResources();
        // The plural form is chosen by the count, then the count is substituted into it using the
        // default locale.
        return String.format(r.getQuantityString(R.plurals.numalbums, numAlbums), numAlbums);
    }

    /**
     * @param context  The {@link Context} to use
     * @param numSongs The number of songs to format
     * @return A formatted string
     */
    public static String makeNumSongsString(@NonNull Context context, int numSongs) {
        final Resources r = context.getResources();
        return String.format(r.getQuantityString(R.plurals.numsongs, numSongs), numSongs);
    }
}
