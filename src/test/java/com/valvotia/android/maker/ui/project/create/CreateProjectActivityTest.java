/*
 * Exercises project creation under Robolectric against a StandInServer set up and torn down per
 * test. The first test writes a tagged WAV under external storage, registers MediaProvider, and
 * walks PickProjectActivity, PickMusicActivity, the creating activity and ViewProjectActivity,
 * passing each for-result intent on through start, which resolves it the way the device would. The
 * other two start the CREATE_PROJECT intent on an MP3 whose tags are given to
 * ShadowMediaMetadataRetriever, then answer the dialog that appears. Helpers wait frame by frame
 * for dialogs, started activities and views found by their text.
 */
package com.valvotia.android.maker.ui.project.create;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.providers.media.MediaProvider;
import com.github.clans.fab.FloatingActionButton;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.music.PickMusicActivity;
import com.valvotia.android.maker.ui.project.pick.PickProjectActivity;
import com.valvotia.android.maker.ui.project.view.ViewProjectActivity;
import com.valvotia.android.music.MediaStoreFixture;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

import standin.server.StandInServer;

/**
 * Picking music and making a project of it: the real screens over the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateProjectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port; the URL goes to the app through the BaseUrls property and is
        // cleared in tearDown.
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        dataManager = ((MakerApplication) app).component().dataManager();
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void picksATrackOfTheDeviceAndOpensItsNewProject() throws Exception {
        // The RIFF INFO tags give name, artist, product, genre, creation date and track, which the
        // assertions below read back as the project's title, artist, genre, year and track.
        MediaStoreFixture.wav(new File(Environment.getExternalStorageDirectory(), "Music/Field Radio/tram-lines.wav"), 3,
                "INAM", "Tram Lines", "IART", "Field Radio", "IPRD", "Static Seasons",
                "IGNR", "Folk", "ICRD", "2021", "ITRK", "3");
        // MediaProvider is registered under the "media" authority so the picker's media store
        // queries can be answered.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        MediaStoreFixture.retrieverTags(app);
        MediaStoreFixture.bindService(app);

        PickProjectActivity projects = Robolectric.buildActivity(PickProjectActivity.class).setup().get();
        click(projects, "Device music");
        IntentForResult pick = next(projects);
        Activity music = start(pick.intent);
        assertTrue(music instanceof PickMusicActivity);
        click(music, "Songs");
        click(music, "Tram Lines");
        // The picked track goes back to the project list, which then starts creation for result.
        shadowOf(projects).receiveResult(pick.intent, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());

        IntentForResult create = next(projects);
        Activity creating = start(create.intent);
        // Creation finishes only after background work, so frames are advanced until it does.
        waitForFrames(creating::isFinishing);
        Intent created = shadowOf(creating).getResultIntent();
        Project project = await(dataManager.findProjectByUri(created.getData())).get();
        assertEquals("Tram Lines", project.getMusic().getTitle());
        assertEquals("Field Radio", project.getMusic().getArtist());
        assertEquals("Folk", project.getMusic().getGenre());
        assertEquals(Long.valueOf(2021), project.getMusic().getYear());
        assertEquals(Long.valueOf(3), project.getMusic().getTrack());
        // the lyrics the server has for the song
        assertTrue(project.getLyrics().getText().startsWith("Follow "));

        // Handing RESULT_OK back to the project list makes it start the view screen for the new
        // project.
        shadowOf(projects).receiveResult(create.intent, Activity.RESULT_OK, created);
        Activity view = start(next(projects).intent);
        assertTrue(view instanceof ViewProjectActivity);
        waitForFrames(() -> find(view, "Tram Lines") != null);
    }

    @Test
    public void asksAboutTheServersRestrictionBeforeCreating() throws Exception {
        // No album tag is given, so the restriction dialog must appear; accepting it creates the
        // project with a null album.
        Activity activity = create(file("Tram Lines", "Field Radio", null));
        MaterialDialog dialog = dialog("Before you go on");
        assertEquals("This song has a restriction: The album is not set. Post it anyway?",
                dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForFrames(activity::isFinishing);
        assertNull(created(activity).getMusic().getAlbum());
    }

    @Test
    public void offersToDownloadTheLyricsTheUserPostedForTheSong() throws Exception {
        // Logged in as the account that posted lyrics for this song, so the "Already posted"
        // dialog appears; its neutral button takes the posted lyrics, id 1001, while the music URI
        // stays the local file.
        await(dataManager.login("demo_user", "demo-pass"));
        Uri music = file("Morning Tram", "The Lanterns", "City Lights");
        Activity activity = create(music);
        dialog("Already posted").getActionButton(DialogAction.NEUTRAL).performClick();
        waitForFrames(activity::isFinishing);
        Project project = created(activity);
        assertEquals("1001", project.getLyrics().getId());
        assertEquals(music.toString(), project.getMusic().getUri());
    }

    /** A file whose tags the host's metadata retriever reads. */
    private Uri file(String title, String artist, String album) {
        // Only metadata is registered for the path, so every tag the retriever returns comes from
        // these calls; no album is registered when album is null.
        String path = new File(app.getFilesDir(), title + ".mp3").getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_TITLE, title);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        if (album != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_ALBUM, album);
        }
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "180000");
        return Uri.fromFile(new File(path));
    }

    private Activity create(Uri music) {
        // Setting the package keeps resolution to this app's activity for the action.
        return start(new Intent("com.valvotia.intent.action.CREATE_PROJECT").setDataAndType(music, "audio/*")
                .setPackage(app.getPackageName()));
    }

    private Project created(Activity activity) throws Exception {
        return await(dataManager.findProjectByUri(shadowOf(activity).getResultIntent().getData())).get();
    }

    private static MaterialDialog dialog(String title) throws Exception {
        // Matching the title as well as the type keeps an earlier dialog from satisfying the wait.
        waitForFrames(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && title.equals(((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Starts the activity the intent resolves to, as the device does. */
    private Activity start(Intent intent) {
        try {
            // Resolves through the package manager and loads the named class; a class that does
            // not load fails the test as an AssertionError.
            String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), new Intent(intent)).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static IntentForResult next(Activity activity) throws Exception {
        // Peeking keeps the wait from consuming the entry, which is then taken once it exists.
        waitForFrames(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Taps the view showing the text, or the floating button labelled with it. */
    private static void click(Activity activity, String text) throws Exception {
        waitForFrames(() -> find(activity, text) != null);
        View view = find(activity, text);
        // Climbs to the nearest clickable ancestor, so text inside a clickable row clicks the row.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // && binds tighter than ||, so this matches a TextView showing the text or a
        // FloatingActionButton labelled with it.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                || view instanceof FloatingActionButton && text.equals(((FloatingActionButton) view).getLabelText())) {
            return view;
        }
        // Depth-first over children in order; the first match wins and null means none was found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
