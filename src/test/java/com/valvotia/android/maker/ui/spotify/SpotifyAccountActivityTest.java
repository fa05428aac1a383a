/*
 * Runs the Spotify account screen against a local HTTP server, whose URL goes into a system
 * property before the application starts. It answers the sign-in the screen starts, then checks
 * the profile name and picture, and that the premium button opens a browser. It then turns a
 * Spotify track URI into a project through CreateProjectActivity, reads that project back from the
 * data manager, and logs out. signIn walks the chain of started activities (SpotifyAuthActivity,
 * then the SDK's LoginActivity) and feeds the login result back, replacing its code when
 * cancelling. A second test checks that a cancelled sign-in finishes the screen.
 */
package com.valvotia.android.maker.ui.spotify;

import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.spotify.sdk.android.authentication.LoginActivity;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.create.CreateProjectActivity;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.spotify.authentication.SpotifyAuthActivity;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotifyAccountActivityTest {
    /**
     * Cast so the tests can reach the app's component() for the data manager and the Spotify
     * authenticator.
     */
    private final MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
    /**
     * Static so one server serves every test of the class, from the BeforeClass to the AfterClass
     * method.
     */
    private static StandInServer server;

    // before the application starts: the app's Spotify client takes its base URL when made
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so later test classes do not pick up the URL of a server that
        // is gone.
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    /** The host's part of the sign-in the app starts: the auth activity, then the sign-in stand-in. */
    private void signIn(boolean cancel) {
        // Precondition: the screen has already started sign-in; getNextStartedActivity takes that
        // intent off the queue.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpotifyAuthActivity.class.getName(), started.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(SpotifyAuthActivity.class, started).create().get();
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        // The login intent is also queued on the app; taking it here leaves the browser intent as
        // the next started activity for the premium check.
        assertEquals(login.intent, shadowOf(app).getNextStartedActivity());
        Activity answer = Robolectric.buildActivity(LoginActivity.class, login.intent).create().get();
        // When cancelling, only the result code is replaced by RESULT_CANCELED; the
        // LoginActivity's result intent is still passed on.
        shadowOf(auth).receiveResult(login.intent, cancel ? Activity.RESULT_CANCELED : shadowOf(answer).getResultCode(),
                shadowOf(answer).getResultIntent());
    }

    @Test
    public void signsInShowsTheFreeAccountThenASpotifyTrackBecomesAProject() throws Exception {
        Uri premium = Uri.parse("https://www.spotify.com/premium/");
        // Registers an activity for ACTION_VIEW of the premium URL, so the intent the button
        // starts resolves to an activity.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "a.browser";
        browser.activityInfo.name = "a.browser.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, premium), browser);

        // setup() runs create, start and resume, and the screen starts sign-in on its own, which
        // signIn then answers.
        SpotifyAccountActivity account = Robolectric.buildActivity(SpotifyAccountActivity.class).setup().get();
        signIn(false);
        TextView name = account.findViewById(R.id.name);
        ImageView icon = account.findViewById(R.id.icon);
        // the name, and the picture the Web API names, loaded from the server
        waitFor(() -> name.length() > 0 && icon.getDrawable() instanceof GlideDrawable);
        assertEquals("Demo Listener", name.getText().toString());
        assertEquals(View.VISIBLE, account.findViewById(R.id.get_premium_message).getVisibility());
        account.findViewById(R.id.get_premium_button).performClick();
        assertEquals(premium, shadowOf(app).getNextStartedActivity().getData());

        Activity create = Robolectric.buildActivity(CreateProjectActivity.class,
                new Intent(IntentUtils.Action.CREATE_PROJECT).setDataAndType(Uri.parse("spotify:track:saltandhoney"), "audio/*"))
                .setup().get();
        waitFor(create::isFinishing);
        Uri uri = shadowOf(create).getResultIntent().getData();
        AtomicReference<Project> found = new AtomicReference<>();
        // The project may be delivered on another thread, so it goes into an AtomicReference and
        // waitFor polls until it is set.
        app.component().dataManager().getProject(ProjectUtils.getId(uri)).subscribe(found::set);
        waitFor(() -> found.get() != null);
        Project project = found.get();
        assertEquals("Salt and Honey", project.getMusic().getTitle());
        assertEquals("Mira Sol", project.getMusic().getArtist());
        assertEquals("spotify:track:saltandhoney", project.getMusic().getUri());
        assertEquals("JPX012600001", project.getProduct().getIsrc());
        assertEquals("1", project.getContext().getService().getId());
        assertEquals("demo.listener", project.getContext().getService().getUser());
        assertEquals("1003", project.getContext().getLyrics().getId());

        // Logging out both finishes the screen and clears the cached Spotify authentication.
        account.findViewById(R.id.logout).performClick();
        assertTrue(account.isFinishing());
        assertNull(app.component().spotify().getAuthenticator().getCachedAuthentication());
    }

    @Test
    public void aCancelledSignInClosesTheScreen() throws Exception {
        SpotifyAccountActivity account = Robolectric.buildActivity(SpotifyAccountActivity.class).setup().get();
        signIn(true);
        // Finishing follows the cancelled result rather than coming straight from it, so the test
        // polls for it.
        waitFor(account::isFinishing);
    }
}
