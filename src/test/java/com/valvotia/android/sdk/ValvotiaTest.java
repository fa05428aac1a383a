/*
 * Exercises the Valvotia SDK against a StandInServer serving files from stubs/standin/server/data:
 * lyrics and artist searches, a LyricsView moved by PlaybackHelper from a player position, and how
 * server status errors and network failures reach the error callback. Each test starts its own
 * server on a free port, points BaseUrls.PROPERTY at it and initializes the SDK. Callbacks arrive
 * on the main looper, so await() idles it until a result shows up.
 */
package com.valvotia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.MediaController.MediaPlayerControl;

import com.valvotia.android.sdk.model.Artist;
import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.android.sdk.model.Pager;
import com.valvotia.internal.api.client.NetworkException;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValvotiaTest {

    /**
     * A new server for each test, stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port; url() then reports the one chosen.
        server = StandInServer.start(0, new File("stubs/standin/server/data"));
        System.setProperty(BaseUrls.PROPERTY, server.url());
        Valvotia.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The property is cleared so no later test picks up the address of the stopped server.
        System.clearProperty(BaseUrls.PROPERTY);
        server.stop();
    }

    /** Idles the main looper until the callback has put its value in, for 10 s at most. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Returns only once the reference is non-null; a callback that sets null, or never fires,
        // ends in the timeout assertion.
        for (long end = System.currentTimeMillis() + 10000; result.get() == null; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Test
    public void searchReturnsParsedLyricsOnTheMainThread() throws Exception {
        AtomicReference<Pager<Lyrics>> result = new AtomicReference<>();
        AtomicReference<Boolean> main = new AtomicReference<>();
        // The callback records whether it ran on the main thread; the test checks this after await
        // returns.
        Valvotia.search().artist("lanterns").ascending().execute(pager -> {
            main.set(onMainThread());
            result.set(pager);
        });

        Pager<Lyrics> pager = await(result);
        assertTrue(main.get());
        // The server's data gives two lyrics for this search, "Morning Tram" first and "Paper
        // Boats" second.
        assertEquals(2, pager.total());
        Lyrics first = pager.list().get(0);
        assertEquals("1001", first.id);
        assertEquals("Morning Tram", first.title);
        assertEquals("The Lanterns", first.artist.name);
        assertEquals(201000, first.duration);
        assertEquals(Lyrics.Type.KARAOKE, first.type);
        assertEquals("Paper Boats", pager.list().get(1).title);
    }

    @Test
    public void artistsReturnsTheMatchingArtists() throws Exception {
        AtomicReference<Pager<Artist>> result = new AtomicReference<>();
        Valvotia.artists().name("mira").execute(result::set);

        Pager<Artist> pager = await(result);
        assertEquals(1, pager.list().size());
        assertEquals("Mira Sol", pager.list().get(0).name);
    }

    @Test
    public void lyricsViewMovesToTheLineThePlaybackPositionReaches() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LyricsView view = new LyricsView(activity);
        activity.setContentView(view);
        // a word-synced search fills the SDK's lyrics store, which the view and the helper read
        AtomicReference<Pager<Lyrics>> result = new AtomicReference<>();
        Valvotia.search().id("1001").wordSync().execute(result::set);
        assertNotNull(await(result));
        shadowOf(Looper.getMainLooper()).idle();

        // Held in a one-element array so the proxy's lambda reads each new value the test writes.
        int[] position = {3500};
        // The handler returns position[0] for whatever method is called, so the player's current
        // position is whatever the test last set.
        MediaPlayerControl player = (MediaPlayerControl) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediaPlayerControl.class}, (proxy, method, args) -> position[0]);
        view.setMediaPlayerControl(player);
        // Kept in a variable so the very same callback object is unregistered at the end; a second
        // view::setLine would create a different object.
        PlaybackHelper.Callback moveView = view::setLine;
        PlaybackHelper helper = Valvotia.helper().player(player);
        helper.registerCallback(moveView);
        try {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, view.getLine());
            assertTrue(view.isEnabled());
            // the line runs until the next one starts
            assertEquals(TimeRange.of(3000, 5000), view.getTimeRange());

            position[0] = 5200;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(2, view.getLine());

            // between two lines, the moderate transition stays on the earlier one
            position[0] = 2800;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(0, view.getLine());
        } finally {
            // In finally so the helper stops calling into the view even when an assertion fails.
            helper.unregisterCallback(moveView);
        }
    }

    @Test
    public void serverErrorCodeReachesOnError() throws Exception {
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Boolean> main = new AtomicReference<>();
        // a lyrics request without a title is refused with a status code
        Valvotia.sendUserRequest().artist("Mira Sol").execute(null, e -> {
            main.set(onMainThread());
            error.set(e);
        });

        assertTrue(await(error).getMessage().startsWith("status 1"));
        assertTrue(main.get());
    }

    @Test
    public void networkFailureReachesOnError() throws Exception {
        // Stopping the server before the search makes the request fail to connect, so the error is
        // a NetworkException and the success callback never runs.
        server.stop();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Pager<Lyrics>> result = new AtomicReference<>();
        Valvotia.search().title("Morning Tram").execute(result::set, error::set);

        assertTrue(await(error) instanceof NetworkException);
        assertNull(result.get());
    }
}
