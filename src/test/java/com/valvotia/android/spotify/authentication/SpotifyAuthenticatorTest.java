/*
 * Drives SpotifyAuthenticator through a cancelled login, a completed login and token expiry on
 * Robolectric's clock. An authenticate() that needs a login starts SpotifyAuthActivity, and
 * answerLogin() creates that activity, which starts the Spotify LoginActivity for a result, and
 * hands an answer back. A cached token stays fresh for its expiresIn seconds and then turns stale
 * but still successful, which makes authenticate() start a login again.
 */
package com.valvotia.android.spotify.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.spotify.sdk.android.authentication.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

// The package is instrumented so that its System.currentTimeMillis() follows Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.valvotia.android.spotify.authentication")
public class SpotifyAuthenticatorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers the login that authenticate() started: through the sign-in stand-in, or cancelled. */
    private void answerLogin(boolean cancel) {
        // Takes the intent authenticate() queued, so later checks no longer see it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpotifyAuthActivity.class.getName(), started.getComponent().getClassName());
        Activity auth = Robolectric.buildActivity(SpotifyAuthActivity.class, started).create().get();
        ShadowActivity.IntentForResult login = shadowOf(auth).getNextStartedActivityForResult();
        // The login the auth activity started for a result is also the application's next started
        // activity; reading it here takes it off the queue.
        assertEquals(login.intent, shadowOf(app).getNextStartedActivity());
        if (cancel) {
            // Cancelled with no data intent.
            shadowOf(auth).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        } else {
            // Creating LoginActivity on the login intent yields the result code and data it
            // returns, which are fed back to the auth activity.
            Activity answer = Robolectric.buildActivity(LoginActivity.class, login.intent).create().get();
            shadowOf(auth).receiveResult(login.intent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        }
        // The auth activity finishes after either answer.
        assertTrue(auth.isFinishing());
    }

    @Test
    public void storesTheTokenAndReportsItExpiredAfterItsTime() {
        SpotifyAuthenticator authenticator = new SpotifyAuthenticator(app, "client-id", "plmaker://spotify-auth");
        authenticator.authenticate();
        authenticator.authenticate();  // one login at a time
        answerLogin(true);
        // The second authenticate() queued nothing, and answerLogin took the only start.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A cancelled login caches no authentication.
        assertNull(authenticator.getCachedAuthentication());

        authenticator.authenticate();
        answerLogin(false);
        SpotifyAuthentication cached = authenticator.getCachedAuthentication();
        assertEquals(AuthenticationResponse.Type.TOKEN, cached.type());
        assertTrue(cached.isFresh());
        assertEquals(3600, cached.token().get().expiresIn());
        authenticator.authenticate();
        // While the token is fresh, authenticate() starts no login.
        assertNull(shadowOf(app).getNextStartedActivity());

        // 3599 s is one second short of the 3600 s lifetime; two more seconds pass it, so the
        // token is stale while the sign-in still counts as successful.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3599));
        assertTrue(authenticator.getCachedAuthentication().isFresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(authenticator.getCachedAuthentication().isFresh());
        assertTrue(authenticator.getCachedAuthentication().isSuccess());
        authenticator.authenticate();
        assertEquals(SpotifyAuthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
