/*
 * Stand-in for Android's media provider (authority "media") for runs and tests under Robolectric,
 * which has none that groups audio. On creation it scans a folder of audio files (the system
 * property "valvotia.media.dir", else external storage) into an in-memory SQLite database and
 * answers the MediaStore audio queries the app makes: tracks, artists, albums, genres and
 * playlists (from .m3u files), their members, and album art (a cover.jpg/.png or folder.jpg/.png
 * beside the album's first track). Tags come from a WAV file's RIFF INFO chunk (INAM title, IART
 * artist, IPRD album, IGNR genre, ITRK track, ICRD year); without them the title is the file name,
 * the album the folder name and the artist "<unknown>". The harness registers it with Robolectric
 * under the authority "media".
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

public class MediaProvider extends ContentProvider {

    public static final String PROPERTY_DIR = "valvotia.media.dir";

    private static final String[] AUDIO_EXTENSIONS = {"wav", "aif", "aiff", "au", "mp3", "ogg", "m4a", "flac"};
    private static final String[] COVERS = {"cover.jpg", "cover.png", "folder.jpg", "folder.png"};

    /**
     * Every *_key column here is just lower() of its name, unlike Android's provider, which stores
     * collation keys made by MediaStore.Audio.keyFor, so ordering by a key can differ.
     */
    private static final String AUDIO_COLUMNS = "f._id AS _id, f._data, f._display_name, f._size, f.mime_type,"
            + " f.date_added, f.date_modified, f.title, lower(f.title) AS title_key, f.duration, f.track, f.year,"
            + " f.composer, f.is_music, f.artist_id, ar.artist, lower(ar.artist) AS artist_key, f.album_id,"
            + " al.album, lower(al.album) AS album_key, f.genre_id, g.name AS genre";
    private static final String AUDIO_JOIN = " FROM files f JOIN artists ar ON ar._id = f.artist_id"
            + " JOIN albums al ON al._id = f.album_id LEFT JOIN genres g ON g._id = f.genre_id";

    private static final String[] SCHEMA = {
            "CREATE TABLE artists (_id INTEGER PRIMARY KEY, artist TEXT UNIQUE)",
            "CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT, artist_id INTEGER, album_art TEXT,"
                    + " UNIQUE (album, artist_id))",
            "CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)",
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT, _size INTEGER,"
                    + " mime_type TEXT, date_added INTEGER, date_modified INTEGER, title TEXT, duration INTEGER,"
                    + " track INTEGER, year INTEGER, composer TEXT, is_music INTEGER, artist_id INTEGER,"
                    + " album_id INTEGER, genre_id INTEGER)",
            "CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT, _data TEXT, date_added INTEGER,"
                    + " date_modified INTEGER)",
            "CREATE TABLE playlist_map (_id INTEGER PRIMARY KEY, playlist_id INTEGER, audio_id INTEGER,"
                    + " play_order INTEGER)",
            "CREATE VIEW audio AS SELECT " + AUDIO_COLUMNS + AUDIO_JOIN,
            "CREATE VIEW genre_members AS SELECT " + AUDIO_COLUMNS + ", f._id AS audio_id" + AUDIO_JOIN,
            "CREATE VIEW playlist_members AS SELECT " + AUDIO_COLUMNS.replace("f._id AS _id", "m._id AS _id")
                    + ", f._id AS audio_id, m.playlist_id, m.play_order" + AUDIO_JOIN
                    + " JOIN playlist_map m ON m.audio_id = f._id",
            "CREATE VIEW album_info AS SELECT al._id, al._id AS album_id, al.album, lower(al.album) AS album_key,"
                    + " al.artist_id, ar.artist, al.album_art, min(f.year) AS minyear, max(f.year) AS maxyear,"
                    + " count(f._id) AS numsongs, count(f._id) AS numsongs_by_artist FROM albums al"
                    + " JOIN artists ar ON ar._id = al.artist_id JOIN files f ON f.album_id = al._id GROUP BY al._id",
            "CREATE VIEW artist_info AS SELECT ar._id, ar.artist, lower(ar.artist) AS artist_key,"
                    + " count(DISTINCT f.album_id) AS number_of_albums, count(f._id) AS number_of_tracks"
                    + " FROM artists ar JOIN files f ON f.artist_id = ar._id GROUP BY ar._id",
    };

    private static final int TRACKS = 1, TRACK = 2, GENRES = 3, GENRE = 4, GENRE_MEMBERS = 5, PLAYLISTS = 6,
            PLAYLIST = 7, PLAYLIST_MEMBERS = 8, ARTISTS = 9, ARTIST = 10, ALBUMS = 11, ALBUM = 12, ALBUM_ART = 13;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteDatabase db;

    public MediaProvider() {
        String[] paths = {"audio/media", "audio/media/#", "audio/genres", "audio/genres/#", "audio/genres/#/members",
                "audio/playlists", "audio/playlists/#", "audio/playlists/#/members", "audio/artists",
                "audio/artists/#", "audio/albums", "audio/albums/#", "audio/albumart/#"};
        for (int i = 0; i < paths.length; i++) {
            matcher.addURI("media", "*/" + paths[i], i + 1);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
        String dir = System.getProperty(PROPERTY_DIR);
        File root = dir != null ? new File(dir) : Environment.getExternalStorageDirectory();
        List<File> playlists = new ArrayList<>();
        scan(root, playlists);
        for (File playlist : playlists) {
            addPlaylist(playlist);
        }
        return true;
    }

    private void scan(File dir, List<File> playlists) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String extension = extension(file);
            if (file.isDirectory()) {
                scan(file, playlists);
            } else if (extension.equals("m3u")) {
                playlists.add(file);
            } else if (Arrays.asList(AUDIO_EXTENSIONS).contains(extension)) {
                addTrack(file, extension);
            }
        }
    }

    private static String extension(File file) {
        String name = file.getName();
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    private void addTrack(File file, String extension) {
        // Only WAV files yield tags here, from their RIFF INFO chunk. Android's media scanner also
        // reads tags such as ID3 in MP3 files, so other formats here fall back to file and folder
        // names.
        Map<String, String> tags = extension.equals("wav") ? readInfoTags(file) : new HashMap<>();
        String name = file.getName();
        String album = tags.containsKey("IPRD") ? tags.get("IPRD") : file.getParentFile().getName();
        long artistId = idOf("artists", "artist", tags.containsKey("IART") ? tags.get("IART") : "<unknown>");
        long albumId = idOf("albums", () -> albumArt(file.getParentFile()), "album", album, "artist_id", artistId);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("_size", file.length());
        values.put("mime_type", extension.equals("mp3") ? "audio/mpeg" : "audio/" + extension);
        // date_added takes the file's modification time, whereas Android records when the file
        // entered its database.
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("title", tags.containsKey("INAM") ? tags.get("INAM") : name.substring(0, name.lastIndexOf('.')));
        values.put("duration", durationMillis(file));
        values.put("track", number(tags.get("ITRK")));
        values.put("year", number(tags.get("ICRD")));
        // Every file counts as music here, unlike Android, which sets is_music to 0 for files in
        // folders such as its ringtone, notification and alarm folders.
        values.put("is_music", 1);
        values.put("artist_id", artistId);
        values.put("album_id", albumId);
        if (tags.containsKey("IGNR")) {
            values.put("genre_id", idOf("genres", "name", tags.get("IGNR")));
        }
        db.insert("files", null, values);
    }

    /**
     * The album_art of a new album: the first of COVERS in the folder, or none.
     */
    private static ContentValues albumArt(File folder) {
        ContentValues values = new ContentValues();
        for (String cover : COVERS) {
            File art = new File(folder, cover);
            if (art.isFile()) {
                values.put("album_art", art.getAbsolutePath());
                break;
            }
        }
        return values;
    }

    /**
     * The id of the row holding these values, inserted when there is none yet.
     */
    private long idOf(String table, Object... columnsAndValues) {
        return idOf(table, ContentValues::new, columnsAndValues);
    }

    /**
     * The same; a row inserted here also gets the values of more, which is asked only then.
     */
    private long idOf(String table, Supplier<ContentValues> more, Object... columnsAndValues) {
        ContentValues values = new ContentValues();
        StringBuilder where = new StringBuilder();
        String[] args = new String[columnsAndValues.length / 2];
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            values.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
            where.append(i == 0 ? "" : " AND ").append(columnsAndValues[i]).append(" = ?");
            args[i / 2] = String.valueOf(columnsAndValues[i + 1]);
        }
        try (Cursor cursor = db.query(table, new String[]{"_id"}, where.toString(), args, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        values.putAll(more.get());
        return db.insert(table, null, values);
    }

    private static long durationMillis(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            return (long) (format.getFrameLength() * 1000.0 / format.getFormat().getFrameRate());
        } catch (Exception e) {
            return 0;
        }
    }

    private static Integer number(String value) {
        try {
            return value == null ? null : Integer.valueOf(value.trim().split("[^0-9]")[0]);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The RIFF INFO tags of a WAV file, or none when the file is not RIFF.
     */
    private static Map<String, String> readInfoTags(File file) {
        Map<String, String> tags = new HashMap<>();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] id = new byte[4];
            in.readFully(id);
            if (!new String(id, StandardCharsets.US_ASCII).equals("RIFF")) {
                return tags;
            }
            in.skipBytes(8);
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(id);
                long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                long next = in.getFilePointer() + size + (size & 1);
                if (new String(id, StandardCharsets.US_ASCII).equals("LIST")) {
                    in.readFully(id);
                    if (new String(id, StandardCharsets.US_ASCII).equals("INFO")) {
                        while (in.getFilePointer() + 8 <= next) {
                            in.readFully(id);
                            byte[] text = new byte[Integer.reverseBytes(in.readInt())];
                            in.readFully(text);
                            in.skipBytes(text.length & 1);
                            tags.put(new String(id, StandardCharsets.US_ASCII),
                                    new String(text, StandardCharsets.UTF_8).replace("\0", "").trim());
                        }
                    }
                }
                in.seek(next);
            }
        } catch (IOException ignored) {
            // A truncated file keeps the tags read so far.
        }
        return tags;
    }

    /**
     * Each line of an .m3u file that is no comment names a track, relative to the playlist's folder.
     */
    private void addPlaylist(File file) {
        ContentValues values = new ContentValues();
        values.put("name", file.getName().substring(0, file.getName().length() - 4));
        values.put("_data", file.getAbsolutePath());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        long playlistId = db.insert("playlists", null, values);
        int order = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                File track = new File(line).isAbsolute() ? new File(line) : new File(file.getParentFile(), line);
                try (Cursor cursor = db.query("files", new String[]{"_id"}, "_data = ?",
                        new String[]{track.getAbsolutePath()}, null, null, null)) {
                    if (cursor.moveToFirst()) {
                        db.execSQL("INSERT INTO playlist_map (playlist_id, audio_id, play_order) VALUES (?, ?, ?)",
                                new Object[]{playlistId, cursor.getLong(0), ++order});
                    }
                }
            }
        } catch (IOException ignored) {
            // An unreadable playlist stays empty.
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        String table;
        String where = null;
        switch (matcher.match(uri)) {
            case TRACKS:
            case TRACK:
                table = "audio";
                break;
            case GENRES:
            case GENRE:
                table = "genres";
                break;
            case GENRE_MEMBERS:
                table = "genre_members";
                where = "genre_id = ?";
                break;
            case PLAYLISTS:
            case PLAYLIST:
                table = "playlists";
                break;
            case PLAYLIST_MEMBERS:
                table = "playlist_members";
                where = "playlist_id = ?";
                break;
            case ARTISTS:
            case ARTIST:
                table = "artist_info";
                break;
            case ALBUMS:
            case ALBUM:
                table = "album_info";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        if (where == null && segments.size() == 4) {
            where = "_id = ?";
        }
        if (where != null) {
            selection = DatabaseUtils.concatenateWhere(selection, where);
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{segments.get(3)});
        }
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table);
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder,
                uri.getQueryParameter("limit"));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) == ALBUM_ART) {
            try (Cursor cursor = db.query("albums", new String[]{"album_art"}, "_id = ? AND album_art IS NOT NULL",
                    new String[]{uri.getLastPathSegment()}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
                }
            }
        }
        throw new FileNotFoundException(uri.toString());
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike Android, which returns MIME types such as
        // vnd.android.cursor.dir/audio for the audio URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes throw here, as do delete and update below, whereas Android's provider accepts
        // inserts, updates and deletes, for example of playlists and their members.
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
