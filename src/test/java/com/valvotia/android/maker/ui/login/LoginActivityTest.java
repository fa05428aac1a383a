/*
 * Signs in through LoginActivity under Robolectric, with one StandInServer started for the whole
 * class and its URL held in the BaseUrls property until the class ends. signIn fills the
 * activity's id and password fields directly and clicks the login button. The tests cover a
 * refused password (toast, screen stays, no active account) followed by a successful retry, blank
 * fields (field errors, no toast), and the chain of activities behind SpotifyAuthActivity driven
 * by hand; both successful paths end with RESULT_OK and an active account.
 */
package com.valvotia.android.maker.ui.login;

import static com.valvotia.android.maker.ui.project.ProjectFixture.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.R;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.StandInServer;

/**
 * Sign-in through the login screen and its presenter, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final MakerApplication app = (MakerApplication) RuntimeEnvironment.getApplication();
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    private LoginActivity signIn(String id, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.id.setText(id);
        login.password.setText(password);
        login.findViewById(R.id.login_action).performClick();
        return login;
    }

    @Test
    public void aRefusedPasswordIsToldThenTheAccountSignsIn() throws Exception {
        LoginActivity login = signIn("demo_user", "wrong");
        // The refusal comes back asynchronously, so the wait is for any toast before its text is
        // checked.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The user ID or password is incorrect.", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(app.component().dataManager().getActiveAccountId());

        // The same screen is reused; only the password changes before the second attempt.
        login.password.setText("demo-pass");
        login.findViewById(R.id.login_action).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("demo_user", app.component().dataManager().getActiveAccountId());
    }

    @Test
    public void emptyFieldsShowTheirMessagesAndNothingIsAsked() throws Exception {
        // A lone space as the id still yields the empty-id error.
        LoginActivity login = signIn(" ", "");
        waitFor(() -> login.id.getError() != null);
        assertEquals("Enter your ID", login.id.getError().toString());
        assertEquals("Enter your password", login.password.getError().toString());
        assertFalse(login.isFinishing());
        // No toast appears, unlike the refused-password case.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spotifySignInGivesTheLinkedAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_with_spotify).performClick();
        // the host's part: the auth activity the app starts, then the Spotify sign-in stand-in
        Intent started = shadowOf(app).getNextStartedActivity();
        // Only create() runs, and that is enough for the auth activity to have issued the request
        // for result read next.
        Activity auth = Robolectric.buildActivity(SpotifyAuthActivity.class, started).create().get();
        ShadowActivity.IntentForResult request = shadowOf(auth).getNextStartedActivityForResult();
        Activity answer = Robolectric.buildActivity(com.spotify.sdk.android.authentication.LoginActivity.class,
                request.intent).create().get();
        // The answer's result goes back to the auth activity, after which the login screen must
        // finish with the linked account active.
        shadowOf(auth).receiveResult(request.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());

        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("demo_user", app.component().dataManager().getActiveAccountId());
    }
}
