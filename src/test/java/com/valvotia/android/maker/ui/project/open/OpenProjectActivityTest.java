/*
 * Checks how OpenProjectActivity resolves an open intent, with a StandInServer behind the health
 * check and one saved project whose music has a file URI. A project URI, or the URI of music a
 * saved project already uses, leads to that project's view screen with RESULT_OK. Unknown music
 * starts project creation, and the created URI handed back to the activity is then viewed. When
 * the check fails or the device is offline, an error dialog appears and the activity stays open
 * with RESULT_CANCELED.
 */
package com.valvotia.android.maker.ui.project.open;

import static com.valvotia.android.maker.ui.project.ProjectFixture.await;
import static com.valvotia.android.maker.ui.project.ProjectFixture.waitForFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import standin.server.StandInServer;

/**
 * Opening a project by its URI or its music's, after the service's health check.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenProjectActivityTest {
    private StandInServer server;
    private DataManager dataManager;
    private Project project;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        dataManager = ((MakerApplication) RuntimeEnvironment.getApplication()).component().dataManager();
        project = ProjectUtils.compose("Paper Boats");
        // This is the URI the second open call in the first test passes, so the project is found
        // by its music.
        project.getMusic().setUri("file:///sdcard/Music/paper-boats.wav");
        project.getMusic().setTitle("Paper Boats");
        project.getMusic().setArtist("The Lanterns");
        project.getMusic().setDuration(187000L);
        await(dataManager.saveProject(project));
    }

    @After
    public void tearDown() throws Exception {
        dataManager.close();
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void opensTheProjectOfAProjectOrMusicUriElseCreatesOne() throws Exception {
        assertViews(open(project.getUri()), project.getUri());
        assertViews(open(Uri.parse(project.getMusic().getUri())), project.getUri());

        // No saved project uses this file, so the activity has to create one.
        Uri other = Uri.parse("file:///sdcard/Music/tram-lines.wav");
        Activity activity = open(other);
        waitForFrames(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent create = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valvotia.intent.action.CREATE_PROJECT", create.getAction());
        assertEquals(other, create.getData());
        // The test hands back this URI as the created project's, and the activity must view
        // exactly it.
        Uri created = ProjectUtils.getUri("p2");
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(created));
        assertViews(activity, created);
    }

    @Test
    public void saysWhenTheHealthCheckFailsOrTheDeviceIsOffline() throws Exception {
        // With the server stopped the health check cannot succeed, which gives the general open
        // failure message.
        server.stop();
        assertError(open(project.getUri()), "The project could not be opened.");

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means offline. The server is still stopped here, yet the offline
        // message is the one expected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertError(open(project.getUri()), "No network connection.");
    }

    /** As the app's open intents: a music URI comes with the type audio. */
    private static Activity open(Uri uri) {
        Intent intent = new Intent("com.valvotia.intent.action.OPEN_PROJECT")
                .setDataAndType(uri, ProjectUtils.isProject(uri) ? "vnd.android.cursor.item/vnd.valvotia.project" : "audio/*");
        return Robolectric.buildActivity(OpenProjectActivity.class, intent).setup().get();
    }

    private static void assertViews(Activity activity, Uri project) throws Exception {
        // Success means the activity finishes, starts VIEW_PROJECT for the expected URI and sets
        // RESULT_OK.
        waitForFrames(activity::isFinishing);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.valvotia.intent.action.VIEW_PROJECT", view.getAction());
        assertEquals(project, view.getData());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private static void assertError(Activity activity, String message) throws Exception {
        // Waits until the latest dialog is a MaterialDialog showing this message, so a different
        // dialog or text keeps the wait going.
        waitForFrames(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && message.equals(
                String.valueOf(((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText())));
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
