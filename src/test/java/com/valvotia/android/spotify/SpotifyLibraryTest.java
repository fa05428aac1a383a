/*
 * Lists a signed-in Spotify library through SpotifyLibrary.loadChildren against a StandInServer,
 * checking the root categories, saved albums and playlist tracks as MediaItems, with offset and
 * limit paging and track extras. The server starts once for the class and BaseUrls.PROPERTY points
 * at it. signedIn() writes a stored sign-in so no login runs, and await() collects each Observable
 * while idling the main looper; SpotifyPlaybackTest reuses signedIn().
 */
package com.valvotia.android.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.google.gson.Gson;
import com.spotify.sdk.android.authentication.AuthenticationResponse;
import com.valvotia.android.spotify.authentication.SpotifyAccessToken;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.android.spotify.authentication.SpotifyAuthenticator;
import com.valvotia.internal.common.net.BaseUrls;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpotifyLibraryTest {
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

    /** An authenticator that restores a fresh sign-in stored as the app stores it. */
    public static SpotifyAuthenticator signedIn(Context context) {
        // An access token that expires in 3600 seconds, describing a fresh sign-in.
        SpotifyAuthentication auth = new SpotifyAuthentication(AuthenticationResponse.Type.TOKEN,
                new SpotifyAccessToken("test-token", 3600), null);
        // commit() writes synchronously, so the authenticator built right after already finds the
        // JSON under "auth" in the "spotify" preferences.
        context.getSharedPreferences("spotify", Context.MODE_PRIVATE).edit().putString("auth", new Gson().toJson(auth)).commit();
        return new SpotifyAuthenticator(context, "client-id", "plmaker://spotify-auth");
    }

    /** Waits for the stream to end, running the main looper where the Web API answers arrive. */
    private static <T> List<T> await(Observable<T> observable) throws Exception {
        AtomicReference<List<T>> items = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // toList() emits once, a list of every item, when the stream completes; the loop ends on
        // that list or on an error.
        observable.toList().subscribe(items::set, error::set);
        for (long end = System.currentTimeMillis() + 10000; items.get() == null && error.get() == null; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // An error is rethrown as an AssertionError carrying it as cause, so the test fails with
        // the stream's own error.
        if (error.get() != null) throw new AssertionError(error.get());
        return items.get();
    }

    private static List<String> titles(List<MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaItem item : items) {
            // Playable items get their subtitle in parentheses, e.g. "Morning Tram (The Lanterns -
            // City Lights)"; browsable ones show only the title.
            titles.add(item.getDescription().getTitle() + (item.isPlayable() ? " (" + item.getDescription().getSubtitle() + ")" : ""));
        }
        return titles;
    }

    /**
     * Options bundle for loadChildren with "offset" and "limit" ints; the tests pass null instead
     * for the unpaged list.
     */
    private static Bundle page(int offset, int limit) {
        Bundle bundle = new Bundle();
        bundle.putInt("offset", offset);
        bundle.putInt("limit", limit);
        return bundle;
    }

    @Test
    public void listsSavedAlbumsAndPlaylistTracksAsMediaItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpotifyLibrary library = new SpotifyLibrary(context, signedIn(context));

        // The root id "spotify" with no options lists the four library categories.
        List<MediaItem> root = await(library.loadChildren("spotify", null));
        assertEquals(List.of("My playlists", "Followed artists", "Saved albums", "Saved tracks"), titles(root));

        List<MediaItem> albums = await(library.loadChildren(SpotifyUtils.MEDIA_ID_MY_ALBUMS, null));
        assertEquals(List.of("City Lights", "Tides", "Static Seasons"), titles(albums));
        assertEquals("spotify:album:citylights", albums.get(0).getMediaId());
        assertTrue(albums.get(0).isBrowsable());
        // Offset 1, limit 1 skips "City Lights" and returns only the second album, "Tides".
        assertEquals(List.of("Tides"), titles(await(library.loadChildren(SpotifyUtils.MEDIA_ID_MY_ALBUMS, page(1, 1)))));

        String commute = "spotify:user:demo.listener:playlist:commute";
        assertEquals(List.of("Morning Tram (The Lanterns - City Lights)", "Tram Lines (Field Radio - Static Seasons)",
                "Paper Boats (The Lanterns - City Lights)"), titles(await(library.loadChildren(commute, null))));
        // Offset 1, limit 2 skips the first playlist track and returns the next two.
        List<MediaItem> tracks = await(library.loadChildren(commute, page(1, 2)));
        assertEquals(List.of("Tram Lines (Field Radio - Static Seasons)", "Paper Boats (The Lanterns - City Lights)"), titles(tracks));
        // the account's country goes out as the market: Static Seasons is not sold in JP
        assertEquals(false, tracks.get(0).getDescription().getExtras().getBoolean("is_playable"));
        // The track's external ids sit in a nested bundle under "external_ids".
        assertEquals("USX012600001", tracks.get(0).getDescription().getExtras().getBundle("external_ids").getString("isrc"));
    }
}
