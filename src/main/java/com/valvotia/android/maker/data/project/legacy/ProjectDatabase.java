/*
 * Manages the legacy SQLite database "proj.db", whose single project table is upgraded step by
 * step up to schema 14, where every row is moved into Realm. onCreate and onUpgrade both call
 * migrate, which runs, in ascending order, each step whose version is above the old one. Backfill
 * steps read existing rows and rewrite derived columns, using the platform media library for MIME
 * types and album art. The one supported downgrade, 14 to 13, copies every Realm project back into
 * SQLite rows through ProjectToValues and ProjectRowWriter and deletes it from Realm.
 */
package com.valvotia.android.maker.data.project.legacy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.valvotia.android.common.util.CursorUtils;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.util.stream.Streams;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;
import com.valvotia.internal.data.TimedTextFactoryException;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import timber.log.Timber;

public class ProjectDatabase extends SQLiteOpenHelper {

    /**
     * Current schema version handed to SQLiteOpenHelper; migrate has one gated step for each
     * version from 1 up to this value.
     */
    private static final int ver = 14;

    /**
     * Application context, kept for ContentResolver lookups and for reaching the MakerApplication
     * component that supplies Realm; taking the application context means the helper holds no
     * reference to a shorter-lived context.
     */
    @NonNull
    private final Context appContext;

    /**
     * External audio MediaStore URI carrying a limit=1 query parameter, so findAlbumId asks for a
     * single matching track.
     */
    private static final Uri audioLimitOneUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendQueryParameter("limit", "1").build();
    /**
     * Only the album id is projected, so findAlbumId reads it as column 0.
     */
    private static final String[] albumIdProjection = {MediaStore.Audio.Media.ALBUM_ID};
    private static final Uri albumArtUri = Uri.parse("content://media/external/audio/albumart");

    public ProjectDatabase(Context context) {
        // Database file name "proj.db", default cursor factory, and the current schema version.
        super(context, "proj.db", null, ver);
        appContext = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A new database counts as version 0, so every step runs: the table is created, then
        // dropped and rebuilt at step 2, then altered up to the Realm move.
        migrate(db, 0, ver);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // newVersion is passed along, but migrate gates each step on oldVersion alone and always
        // continues through the last step.
        migrate(db, oldVersion, newVersion);
    }

    /**
     * Steps run in version order because later ones depend on earlier ones: backfillProjImage
     * reads proj_image added at 11, and migrateProjectsToRealm reads every column. For example, an
     * upgrade from 11 runs backfillProjImage, addProductIsrcColumn and then
     * migrateProjectsToRealm.
     */
    private void migrate(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            createProjectTable(database);
        }
        if (oldVersion < 2) {
            // Drops the version-1 table along with its rows; the rebuilt table adds lyric_id,
            // lyric_num_lines and lyric_time_progress and no longer has the UNIQUE constraint on
            // proj_name.
            recreateProjectTable(database);
        }
        if (oldVersion < 3) {
            addAudioPronAlbumArtistColumn(database);
        }
        if (oldVersion < 4) {
            addMiscCommentColumn(database);
        }
        if (oldVersion < 5) {
            addProjStatusPostColumn(database);
        }
        if (oldVersion < 6) {
            addCopyrightHolderColumns(database);
        }
        if (oldVersion < 7) {
            addProductNumberColumn(database);
        }
        if (oldVersion < 8) {
            // Adds the audio_mimetype column and fills it from the audio files in the same step.
            backfillAudioMimetype(database);
        }
        if (oldVersion < 9) {
            // Re-derives the lyric text, karaoke data, line count and progress columns from the
            // stored lyric_data JSON.
            backfillLyricsData(database);
        }
        if (oldVersion < 10) {
            addContextLyricsColumns(database);
        }
        if (oldVersion < 11) {
            addProjImageColumn(database);
        }
        if (oldVersion < 12) {
            // Converts plain-path audio_data values into file URIs and fills proj_image from album
            // art.
            backfillProjImage(database);
        }
        if (oldVersion < 13) {
            addProductIsrcColumn(database);
        }
        if (oldVersion < 14) {
            // Moves every row into Realm and deletes it here, leaving an empty table that the 14
            // to 13 downgrade writes back into.
            migrateProjectsToRealm(database);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the reverse of the last step is handled; any other downgrade falls to
        // SQLiteOpenHelper's default, which throws.
        if (oldVersion == 14 && newVersion == 13) {
            revertRealmMigration(db);
        } else {
            super.onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Version-1 schema: proj_name is NOT NULL and unique, and _id autoincrements.
     */
    private void createProjectTable(SQLiteDatabase database) {
        String sqlCreateTable = "CREATE TABLE project ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "audio_title TEXT,"
                + "audio_artist TEXT,"
                + "audio_album_artist TEXT,"
                + "audio_album TEXT,"
                + "audio_composer TEXT,"
                + "audio_writer TEXT,"
                + "audio_genre TEXT,"
                + "audio_year INTEGER,"
                + "audio_track_no INTEGER,"
                + "audio_disc_no INTEGER,"
                + "audio_duration INTEGER,"
                + "audio_language TEXT,"
                + "audio_pron_title TEXT,"
                + "audio_pron_artist TEXT,"
                + "audio_pron_album TEXT,"
                + "product_country TEXT,"
                + "product_barcode TEXT,"
                + "lyric_text TEXT,"
                + "lyric_data TEXT,"
                + "lyric_adj_time INTEGER,"
                + "audio_data TEXT,"
                + "proj_name TEXT NOT NULL,"
                + "proj_date_created INTEGER,"
                + "proj_date_modified INTEGER,"
                + "proj_date_posted INTEGER,"
                + " UNIQUE (proj_name))";
        database.execSQL(sqlCreateTable);
    }

    /**
     * Version-2 schema replaces version 1 outright, so rows from version 1 are not carried over.
     */
    private void recreateProjectTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS project");
        String sqlCreateTable = "CREATE TABLE project ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "audio_title TEXT,"
                + "audio_artist TEXT,"
                + "audio_album_artist TEXT,"
                + "audio_album TEXT,"
                + "audio_composer TEXT,"
                + "audio_writer TEXT,"
                + "audio_genre TEXT,"
                + "audio_year INTEGER,"
                + "audio_track_no INTEGER,"
                + "audio_disc_no INTEGER,"
                + "audio_duration INTEGER,"
                + "audio_language TEXT,"
                + "audio_pron_title TEXT,"
                + "audio_pron_artist TEXT,"
                + "audio_pron_album TEXT,"
                + "product_country TEXT,"
                + "product_barcode TEXT,"
                + "lyric_text TEXT,"
                + "lyric_data TEXT,"
                + "lyric_id TEXT,"
                + "lyric_num_lines INTEGER,"
                + "lyric_time_progress INTEGER,"
                + "lyric_adj_time INTEGER,"
                + "audio_data TEXT,"
                + "proj_name TEXT NOT NULL,"
                + "proj_date_created INTEGER,"
                + "proj_date_modified INTEGER,"
                + "proj_date_posted INTEGER)";
        database.execSQL(sqlCreateTable);
    }

    private void addAudioPronAlbumArtistColumn(SQLiteDatabase database) {
        // Columns added with ALTER TABLE have no default, so existing rows read NULL for them
        // until a backfill writes a value.
        database.execSQL("ALTER TABLE project ADD audio_pron_album_artist TEXT");
    }

    private void addMiscCommentColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD misc_comment TEXT");
    }

    private void addProjStatusPostColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD proj_status_post TEXT");
    }

    private void addCopyrightHolderColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD copyright_holder_flag TEXT");
        database.execSQL("ALTER TABLE project ADD copyright_holder_name TEXT");
    }

    private void addProductNumberColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD product_number TEXT");
    }

    /**
     * Runs without its own transaction, unlike the other backfills; each row is updated
     * separately.
     */
    private void backfillAudioMimetype(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD audio_mimetype TEXT");

        // audio_data is used here as a plain file path, before backfillProjImage turns such paths
        // into file URIs.
        Cursor cursor = database.query("project", new String[] { "_id", "audio_data" }, null, null, null, null, null);
        MediaMetadataRetriever retriever = null;
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // The retriever is created only when at least one row exists and is reused for
                // every row.
                retriever = new MediaMetadataRetriever();
                String whereClause = "_id=?";
                String[] whereArgs = new String[1];
                // One ContentValues is reused across rows; its single key is overwritten before
                // each update.
                ContentValues values = new ContentValues();
                int rows = 0;
                do {
                    long rowid = cursor.getLong(0);
                    String audioData = cursor.getString(1);

                    String mimetype = null;
                    File file = audioData != null ? new File(audioData) : null;
                    // A null path, a missing file or a directory leaves mimetype null, so that
                    // row's audio_mimetype stays NULL.
                    if (file != null && file.exists() && file.isFile()) {
                        retriever.setDataSource(audioData);

                        mimetype = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    }
                    // An empty MIME string is treated like none, and the row is skipped.
                    if (mimetype != null && mimetype.length() > 0) {
                        values.put("audio_mimetype", mimetype);
                        whereArgs[0] = String.valueOf(rowid);
                        // rows sums the update counts only for the debug log below.
                        rows += database.update("project", values, whereClause, whereArgs);
                    }
                } while (cursor.moveToNext());
                Log.d("plmaker:db", "updated " + rows + " rows");
            }
        } finally {
            // Release happens in finally even if a row fails; an IOException from release is
            // ignored.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void backfillLyricsData(SQLiteDatabase database) {
        // Reads every row's id and lyric_data JSON, then rewrites the lyric columns from the
        // parsed result.
        Cursor cursor = database.query("project", new String[] { "_id", "lyric_data" }, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // All updates share one transaction: they commit only at setTransactionSuccessful, and
            // an exception escaping the loop makes endTransaction roll every update back.
            database.beginTransaction();
            try {
                String whereClause = "_id=?";
                String[] whereArgs = new String[1];
                do {
                    String json = cursor.getString(1);

                    TimedText timedText = null;
                    try {
                        // A parse failure is only logged; timedText stays null and the row is left
                        // as it was.
                        timedText = TimedTextFactory.fromJson(json);
                    } catch (TimedTextFactoryException e) {
                        Log.d("plmaker:db", e.getMessage(), e);
                    }
                    // Rows rejected by this check, including failed parses, keep their old lyric
                    // columns.
                    if (Conditions.nonNullNorEmpty(timedText)) {
                        whereArgs[0] = String.valueOf(cursor.getLong(0));

                        ContentValues values = new ContentValues(4);
                        values.put("lyric_text", timedText.toString());
                        // lyric_data is re-encoded from the karaoke list alone, replacing the
                        // original JSON.
                        values.put("lyric_data", TimedTextFactory.encodeKaraokeList(timedText.getKaraokeList()));
                        // The line count is the newline count plus one, e.g. "a\nb\nc" has 2
                        // newlines and gives 3; text without newlines counts as 1.
                        values.put("lyric_num_lines", Strings.countMatches(timedText.toString(), '\n')+1);
                        values.put("lyric_time_progress", ProjectUtils.progress(timedText));
                        database.update("project", values, whereClause, whereArgs);
                    }
                } while(cursor.moveToNext());

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Adds the context lyrics flag and id columns; migrateProjectsToRealm later reads
     * ctx_lyrics_id.
     */
    private void addContextLyricsColumns(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD ctx_lyrics_flag INTEGER");
        database.execSQL("ALTER TABLE project ADD ctx_lyrics_id TEXT");
    }

    private void addProjImageColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD proj_image TEXT");
    }

    private void backfillProjImage(SQLiteDatabase database) {
        // Reads id, audio path and image for every row; the updates below share one transaction,
        // so all commit together or are rolled back together.
        Cursor cursor = database.query("project", new String[] { "_id", "audio_data", "proj_image" }, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            database.beginTransaction();

            try {
                String whereClause = "_id=?";
                String[] whereArgs = new String[1];
                do {
                    String audioUri = cursor.getString(1);
                    String imageUri = cursor.getString(2);

                    boolean needUpdate = false;

                    // Plain file paths are turned into file URIs; missing images fall back to the album art
                    if (!TextUtils.isEmpty(audioUri) && TextUtils.isEmpty(Uri.parse(audioUri).getScheme())) {
                        // An existing image is kept; album art is looked up only when proj_image
                        // is empty.
                        if (TextUtils.isEmpty(imageUri)) {
                            final long albumId = findAlbumId(audioUri);

                            // findAlbumId returns -1 when no track matches, so this check leaves
                            // imageUri unchanged in that case.
                            if (albumId > 0) {
                                imageUri = buildAlbumArtUri(albumId).toString();
                            }
                        }

                        audioUri = Uri.fromFile(new File(audioUri)).toString();
                        needUpdate = true;
                    }

                    if (needUpdate) {
                        whereArgs[0] = String.valueOf(cursor.getLong(0));

                        ContentValues values = new ContentValues(2);
                        values.put("audio_data", audioUri);
                        // proj_image is written even when it is still empty or null, together with
                        // the converted audio URI.
                        values.put("proj_image", imageUri);

                        database.update("project", values, whereClause, whereArgs);
                    }
                } while(cursor.moveToNext());

                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Appends the album id as one path segment to the album-art base URI.
     */
    private static Uri buildAlbumArtUri(long albumId) {
        return albumArtUri.buildUpon().appendPath(String.valueOf(albumId)).build();
    }

    /**
     * Looks up the track whose MediaStore DATA column equals the given path and returns its
     * ALBUM_ID, or -1 when the cursor is null or has no rows.
     */
    private long findAlbumId(String path) {
        long albumId = -1;

        Cursor cursor = appContext.getContentResolver().query(audioLimitOneUri, albumIdProjection, MediaStore.Audio.Media.DATA + " = ?", new String[] { path }, null);
        if (cursor != null && cursor.moveToFirst()) {
            albumId = cursor.getLong(0);
        }
        if (cursor != null) {
            cursor.close();
        }

        return albumId;
    }

    private void addProductIsrcColumn(SQLiteDatabase database) {
        database.execSQL("ALTER TABLE project ADD product_isrc TEXT");
    }

    private void migrateProjectsToRealm(SQLiteDatabase database) {
        // Only ids are read up front; each row's full contents are queried separately below with a
        // null projection, which returns every column.
        Cursor cursor = database.query("project", new String[] { "_id" }, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {

            // Realm comes from the application component, so the application context must be a
            // MakerApplication; it is closed in finally.
            Realm realm = ((MakerApplication) appContext.getApplicationContext()).component().realm();
            try {
                String[] whereArgs = new String[1];

                do {
                    long rowId = cursor.getLong(0);
                    whereArgs[0] = String.valueOf(rowId);

                    // A project already in Realm with this rowId is not copied again, so a run
                    // interrupted after some copies does not create duplicates.
                    Project realmProjectWithRowId = realm.where(Project.class).equalTo("rowId", rowId).findFirst();
                    if (realmProjectWithRowId != null) {
                        Timber.i("%d has been already copied to Realm", rowId);
                    } else {
                        Cursor projCursor = database.query("project", null, "_id=?", whereArgs, null, null, null);
                        if (projCursor != null && projCursor.moveToFirst()) {
                            // The third argument of each CursorUtils read is the default for that
                            // column, e.g. "project" for the name and "<unknown>" for title and
                            // artist.
                            String name = CursorUtils.getString(projCursor, "proj_name", "project");

                            Project projectWithRowId = ProjectUtils.compose(name);

                            long createdAtMillis = CursorUtils.getLong(projCursor, "proj_date_created", 0);
                            // Zero means unset: created and modified dates then fall back to the
                            // current time, while a zero posted date becomes null.
                            projectWithRowId.setCreatedAt(createdAtMillis == 0 ? new Date() : new Date(createdAtMillis));
                            long modifiedAtMillis = CursorUtils.getLong(projCursor, "proj_date_modified", 0);
                            projectWithRowId.setModifiedAt(modifiedAtMillis == 0 ? new Date() : new Date(modifiedAtMillis));
                            long postedAtMillis = CursorUtils.getLong(projCursor, "proj_date_posted", 0);
                            projectWithRowId.setPostedAt(postedAtMillis == 0 ? null : new Date(postedAtMillis));

                            String uri = CursorUtils.getString(projCursor, "audio_data", null);
                            projectWithRowId.getMusic().setUri(uri);
                            String title = CursorUtils.getString(projCursor, "audio_title", "<unknown>");
                            projectWithRowId.getMusic().setTitle(title);
                            String artist = CursorUtils.getString(projCursor, "audio_artist", "<unknown>");
                            projectWithRowId.getMusic().setArtist(artist);
                            String albumArtist = CursorUtils.getString(projCursor, "audio_album_artist", null);
                            projectWithRowId.getMusic().setAlbumArtist(albumArtist);
                            String album = CursorUtils.getString(projCursor, "audio_album", null);
                            projectWithRowId.getMusic().setAlbum(album);
                            String composer = CursorUtils.getString(projCursor, "audio_composer", null);
                            projectWithRowId.getMusic().setComposer(composer);
                            String writer = CursorUtils.getString(projCursor, "audio_writer", null);
                            projectWithRowId.getMusic().setWriter(writer);
                            String genre = CursorUtils.getString(projCursor, "audio_genre", null);
                            projectWithRowId.getMusic().setGenre(genre);
                            long year = CursorUtils.getLong(projCursor, "audio_year", 0);
                            projectWithRowId.getMusic().setYear(year);
                            long track = CursorUtils.getLong(projCursor, "audio_track_no", 0);
                            projectWithRowId.getMusic().setTrack(track);
                            long disc = CursorUtils.getLong(projCursor, "audio_disc_no", 0);
                            projectWithRowId.getMusic().setDisc(disc);
                            long duration = CursorUtils.getLong(projCursor, "audio_duration", 0);
                            projectWithRowId.getMusic().setDuration(duration);
                            String language = CursorUtils.getString(projCursor, "audio_language", null);
                            projectWithRowId.getMusic().setLanguage(language);
                            String image = CursorUtils.getString(projCursor, "proj_image", null);
                            projectWithRowId.getMusic().setImage(image);

                            String productCountry = CursorUtils.getString(projCursor, "product_country", null);
                            projectWithRowId.getProduct().setCountry(productCountry);
                            String productBarcode = CursorUtils.getString(projCursor, "product_barcode", null);
                            projectWithRowId.getProduct().setBarcode(productBarcode);
                            String productNumber = CursorUtils.getString(projCursor, "product_number", null);
                            projectWithRowId.getProduct().setNumber(productNumber);
                            String isrc = CursorUtils.getString(projCursor, "product_isrc", null);
                            projectWithRowId.getProduct().setIsrc(isrc);

                            String pronunciationTitle = CursorUtils.getString(projCursor, "audio_pron_title", null);
                            projectWithRowId.getPronunciation().setTitle(pronunciationTitle);
                            String pronunciationArtist = CursorUtils.getString(projCursor, "audio_pron_artist", null);
                            projectWithRowId.getPronunciation().setArtist(pronunciationArtist);
                            String pronunciationAlbumArtist = CursorUtils.getString(projCursor, "audio_pron_album_artist", null);
                            projectWithRowId.getPronunciation().setAlbumArtist(pronunciationAlbumArtist);
                            String pronunciationAlbum = CursorUtils.getString(projCursor, "audio_pron_album", null);
                            projectWithRowId.getPronunciation().setAlbum(pronunciationAlbum);

                            String lyricText = CursorUtils.getString(projCursor, "lyric_text", null);
                            projectWithRowId.getLyrics().setText(lyricText);
                            String lyricKaraoke = CursorUtils.getString(projCursor, "lyric_data", null);
                            projectWithRowId.getLyrics().setKaraokes(lyricKaraoke);
                            String lyricId = CursorUtils.getString(projCursor, "lyric_id", null);
                            projectWithRowId.getLyrics().setId(lyricId);

                            // Progress is recomputed from the lyric text and karaoke data rather
                            // than taken from the lyric_time_progress column.
                            projectWithRowId.setProgress(ProjectUtils.progress(ProjectUtils.getTimedText(lyricText, lyricKaraoke)));
                            // lyric_adj_time becomes the project's time offset, read as an int
                            // with 0 as its default.
                            projectWithRowId.setTimeOffset(CursorUtils.getInt(projCursor, "lyric_adj_time", 0));

                            String comment = CursorUtils.getString(projCursor, "misc_comment", null);
                            projectWithRowId.setComment(comment);

                            String ctxLyricsId = CursorUtils.getString(projCursor, "ctx_lyrics_id", null);
                            // Only the context lyrics id survives in SQLite, so the Context gets a
                            // Lyrics holding just that id and is flagged with
                            // setHasLegacyDataReference(true).
                            if (!TextUtils.isEmpty(ctxLyricsId)) {
                                Lyrics lyrics = new Lyrics();
                                lyrics.setId(ctxLyricsId);
                                projectWithRowId.getContext().setLyrics(lyrics);
                                projectWithRowId.getContext().setHasLegacyDataReference(true);
                            }

                            // The SQLite row id is kept on the Realm project; the check at the top
                            // of the loop looks projects up by it.
                            projectWithRowId.setRowId(rowId);

                            // Each project is copied in its own Realm transaction, so projects
                            // copied before a failure stay in Realm.
                            realm.executeTransaction(RealmCopyTransaction.create(projectWithRowId));
                        }
                        if (projCursor != null) {
                            projCursor.close();
                        }
                    }

                    // The SQLite row is deleted in every branch, including when the project was
                    // already in Realm; a delete count other than 1 is only logged.
                    int deleted = database.delete("project", "_id=?", whereArgs);
                    if (deleted != 1) {
                        Timber.w("failed to delete old project: row_id=%d", rowId);
                    }
                } while(cursor.moveToNext());
            } finally {
                realm.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Runs the whole copy-back inside one Realm write transaction, which ProjectRowWriter needs in
     * order to delete each project after its row is inserted.
     */
    private void revertRealmMigration(SQLiteDatabase database) {
        Realm realm = ((MakerApplication) appContext.getApplicationContext()).component().realm();
        try {
            realm.beginTransaction();

            // Each Realm project becomes a (project, values) pair and is inserted as a new row;
            // the insert sets no _id, so SQLite assigns a fresh one.
            Streams.of(realm.where(Project.class).findAll())
                    .map(ProjectToValues.getInstance())
                    .forEach(ProjectRowWriter.create(database));
            // The Realm deletions take effect only at this commit.
            realm.commitTransaction();
        } finally {
            realm.close();
        }
    }
}
