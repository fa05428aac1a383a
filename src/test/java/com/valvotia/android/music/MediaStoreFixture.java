package com.valvotia.android.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserServiceCompat;

import com.android.providers.media.MediaProvider;
import com.valvotia.android.bass.BassPlayback;
import com.valvotia.android.mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The host's part for the music tests: a folder of silent 8 kHz mono 16-bit WAV files with RIFF
 * INFO tags under the media store stand-in, the media store registered and played through BASS as
 * the app's ApplicationModule does it, and MusicBrowserService bound for MediaBrowserCompat.
 */
public final class MediaStoreFixture {

    private MediaStoreFixture() {
    }

    /**
     * Artist A's "One" (5 s) and "Two" (4 s) on Album B, genre Rock; Artist C's "Three" (3 s) on
     * Album D, genre Jazz.
     */
    public static File library() throws IOException {
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        wav(new File(music, "Artist A/Album B/one.wav"), 5,
                "INAM", "One", "IART", "Artist A", "IPRD", "Album B", "IGNR", "Rock", "ITRK", "1");
        wav(new File(music, "Artist A/Album B/two.wav"), 4,
                "INAM", "Two", "IART", "Artist A", "IPRD", "Album B", "IGNR", "Rock", "ITRK", "2");
        wav(new File(music, "other/three.wav"), 3,
                "INAM", "Three", "IART", "Artist C", "IPRD", "Album D", "IGNR", "Jazz");
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return music;
    }

    /** The app's registration: the media store, played through the BASS playback returned. */
    public static BassPlayback registerMediaStore(Application app) {
        // Android gives every app a native library folder, which BassUtils scans for plugins.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        BassPlayback playback = new BassPlayback(app);
        MusicProviderHelper.instance().add(new MediaStoreProvider(app) {
            @Override
            public MusicPlayback getPlayback() {
                return playback;
            }
        });
        return playback;
    }

    /**
     * A device's MediaMetadataRetriever reads the tags its media scanner read; under Robolectric it
     * answers only what ShadowMediaMetadataRetriever was given, so each track of the media store
     * gives it the tags the store read from its file: title, artist, album, duration, year, track
     * number and genre.
     */
    public static void retrieverTags(Context context) {
        String[] columns = {"_data", "title", "artist", "album", "duration", "year", "track", "genre"};
        int[] keys = {0, MediaMetadataRetriever.METADATA_KEY_TITLE, MediaMetadataRetriever.METADATA_KEY_ARTIST,
                MediaMetadataRetriever.METADATA_KEY_ALBUM, MediaMetadataRetriever.METADATA_KEY_DURATION,
                MediaMetadataRetriever.METADATA_KEY_YEAR, MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER,
                MediaMetadataRetriever.METADATA_KEY_GENRE};
        try (Cursor tracks = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, null)) {
            while (tracks.moveToNext()) {
                for (int i = 1; i < columns.length; i++) {
                    if (!tracks.isNull(i) && !"<unknown>".equals(tracks.getString(i))) {
                        ShadowMediaMetadataRetriever.addMetadata(tracks.getString(0), keys[i], tracks.getString(i));
                    }
                }
            }
        }
    }

    public static MusicBrowserService bindService(Application app) {
        MusicBrowserService service = Robolectric.buildService(MusicBrowserService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicBrowserService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    /**
     * @param tags INFO ids and values in pairs, e.g. "INAM", "Title", "IART", "Artist"
     */
    public static File wav(File file, double seconds, String... tags) throws IOException {
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write("INFO".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < tags.length; i += 2) {
            byte[] text = (tags[i + 1] + "\0").getBytes(StandardCharsets.UTF_8);
            info.write(tags[i].getBytes(StandardCharsets.US_ASCII));
            info.write(le(text.length));
            info.write(text);
            if (text.length % 2 == 1) {
                info.write(0);
            }
        }
        int dataSize = (int) (seconds * 8000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44 + 8).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(4 + 24 + 8 + info.size() + 8 + dataSize)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("LIST".getBytes(StandardCharsets.US_ASCII)).putInt(info.size());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array(), 0, header.position());
            info.writeTo(out);
            out.write("data".getBytes(StandardCharsets.US_ASCII));
            out.write(le(dataSize));
            out.write(new byte[dataSize]);
        }
        return file;
    }

    private static byte[] le(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }
}
