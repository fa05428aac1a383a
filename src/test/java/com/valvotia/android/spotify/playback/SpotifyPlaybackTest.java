/*
 * Runs SpotifyPlayback with the stored sign-in from SpotifyLibraryTest against a StandInServer and
 * watches its state() stream. Playing a track ends in STATE_ERROR with the SDK's needs-premium
 * error, and a login error pushed into playerErrors before the player is ready leaves the state at
 * STATE_NONE. Both tests poll the main looper for up to 500 rounds of 10 ms.
 */
package com.valvotia.android.spotify.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.music.MusicPlayback;
import com.valvotia.android.spotify.SpotifyLibraryTest;
import com.valvotia.internal.common.net.BaseUrls;
import com.spotify.sdk.android.player.Error;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotifyPlaybackTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    @Test
    public void playingATrackOfAFreeAccountEndsInTheNeedsPremiumError() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpotifyPlayback playback = new SpotifyPlayback(context, SpotifyLibraryTest.signedIn(context), "client-id");
        AtomicReference<PlaybackStateCompat> state = new AtomicReference<>();
        // The assertion reads state right after subscribing, so state() must emit its current
        // value on subscription.
        playback.state().subscribe(state::set);
        assertEquals(PlaybackStateCompat.STATE_NONE, state.get().getState());

        // Plays a track by its spotify:track URI; the loop then waits for the state to turn to
        // error.
        playback.command(MusicPlayback.Command.play(Uri.parse("spotify:track:tramlines")));
        // At most 500 rounds of idle plus a 10 ms sleep, about 5 s; the assertion below then
        // reports a state that never got there.
        for (int i = 0; i < 500 && state.get().getState() != PlaybackStateCompat.STATE_ERROR; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(PlaybackStateCompat.STATE_ERROR, state.get().getState());
        // The error message is the name of the Spotify SDK error.
        assertEquals("kSpErrorNeedsPremium", state.get().getErrorMessage());
    }

    /** A login that failed before the player logs in leaves no error on the ready player. */
    @Test
    public void anEarlierFailedLoginLeavesNoErrorOnTheReadyPlayer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpotifyPlayback playback = new SpotifyPlayback(context, SpotifyLibraryTest.signedIn(context), "client-id");
        AtomicReference<PlaybackStateCompat> state = new AtomicReference<>();
        playback.state().subscribe(state::set);
        // Feeds a login error straight into the player error subject while no player is ready yet.
        playback.playerErrors.onNext(Error.kSpErrorGeneralLoginError);

        AtomicBoolean ready = new AtomicBoolean();
        playback.playerReady().subscribe(player -> ready.set(true));
        // The loop waits only for playerReady to emit after this command.
        playback.command(MusicPlayback.Command.seek(0));
        for (int i = 0; i < 500 && !ready.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ready.get());
        assertEquals(PlaybackStateCompat.STATE_NONE, state.get().getState());
    }
}
