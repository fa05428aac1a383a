/*
 * Checks that the legacy SQLite ProjectDatabase's onUpgrade moves project rows into the store that
 * DataManager reads, emptying the SQLite table. Each test builds an in-memory database with
 * onCreate, inserts rows in the old column layout, runs onUpgrade, and reads the result through a
 * DataManager from the app's component. One test upgrades from version 13 and also covers a row
 * met twice; the other rebuilds the version 7 table and upgrades a row that has no audio data.
 */
package com.valvotia.android.maker.data.project.legacy;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectDatabaseTest {

    @Test
    public void upgradeMovesLegacyProjectsIntoRealmOnce() throws Exception {
        MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
        ProjectDatabase legacy = new ProjectDatabase(app);
        // A null path gives an in-memory database that vanishes when the test ends.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        legacy.onCreate(db);
        ContentValues row = new ContentValues();
        row.put("proj_name", "Old Song");
        row.put("proj_date_created", 1000L);
        row.put("proj_date_modified", 2000L);
        row.put("audio_data", "file:///sdcard/Music/old.mp3");
        row.put("audio_title", "Old Song");
        row.put("audio_artist", "The Lanterns");
        row.put("audio_duration", 180000L);
        row.put("lyric_text", "first line\nsecond line");
        row.put("ctx_lyrics_id", "1002");
        // The SQLite row id is kept so the moved project can be matched to it.
        long rowId = db.insert("project", null, row);

        legacy.onUpgrade(db, 13, 14);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "project"));
        // a row met again after an interrupted upgrade is only deleted
        row.put("_id", rowId);
        db.insert("project", null, row);
        legacy.onUpgrade(db, 13, 14);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "project"));

        DataManager dataManager = app.component().dataManager();
        List<Project> all = await(dataManager.observeAllProjects());
        // Only one project after two upgrades shows that the second run added no copy.
        assertEquals(1, all.size());
        Project project = all.get(0);
        assertEquals("Old Song", project.getName());
        assertEquals(rowId, (long) project.getRowId());
        // The creation time comes straight from proj_date_created, read as milliseconds: 1000
        // gives getTime() of 1000.
        assertEquals(1000L, project.getCreatedAt().getTime());
        assertEquals("The Lanterns", project.getMusic().getArtist());
        assertEquals("first line\nsecond line", project.getLyrics().getText());
        assertEquals("1002", project.getContext().getLyrics().getId());
        // Moved projects are flagged as coming from legacy data.
        assertTrue(project.getContext().getHasLegacyDataReference());
        dataManager.close();
    }

    @Test
    public void upgradeFromVersion7KeepsProjectWithoutAudio() throws Exception {
        MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
        ProjectDatabase legacy = new ProjectDatabase(app);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        legacy.onCreate(db);
        // back to the version 7 table: the columns of versions 8 to 13 go
        for (String column : new String[] {"audio_mimetype", "ctx_lyrics_flag", "ctx_lyrics_id", "proj_image", "product_isrc"}) {
            db.execSQL("ALTER TABLE project DROP COLUMN " + column);
        }
        ContentValues row = new ContentValues();
        row.put("proj_name", "No Audio");
        row.put("audio_title", "No Audio");
        row.put("audio_artist", "The Lanterns");
        // The row has no audio_data, mimetype or duration, so the upgrade must cope with missing
        // audio.
        db.insert("project", null, row);

        legacy.onUpgrade(db, 7, 14);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "project"));
        DataManager dataManager = app.component().dataManager();
        List<Project> all = await(dataManager.observeAllProjects());
        assertEquals(1, all.size());
        assertEquals("No Audio", all.get(0).getName());
        dataManager.close();
    }
}
