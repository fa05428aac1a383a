package com.valvotia.android.maker.ui.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.spotify.sdk.android.authentication.LoginActivity;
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

import java.io.File;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SpotifyAccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static StandInServer server;

    // before the application starts: the app's Spotify client takes its base URL when made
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

    /** Signs in as the host does: the auth activity the app starts, then the sign-in stand-in. */
    private void signIn() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpotifyAuthActivity.class.getName(), started.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(SpotifyAuthActivity.class, started).create().get();
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        Activity answer = Robolectric.buildActivity(LoginActivity.class, login.intent).create().get();
        shadowOf(auth).receiveResult(login.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
    }

    private static void waitFor(TextView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signsInShowsTheFreeAccountWithThePremiumOfferAndLogsOut() throws Exception {
        SpotifyAccountActivity activity = Robolectric.buildActivity(SpotifyAccountActivity.class).setup().get();
        signIn();
        TextView name = activity.findViewById(R.id.name);
        waitFor(name);
        assertEquals("Demo Listener", name.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_premium_message).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_premium_button).getVisibility());

        activity.findViewById(R.id.logout).performClick();
        assertTrue(activity.isFinishing());
        assertNull(((MakerApplication) app).component().spotify().getAuthenticator().getCachedAuthentication());
    }
}
