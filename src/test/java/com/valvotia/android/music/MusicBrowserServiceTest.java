/*
 * setUp builds the media library, registers the media store with its BASS playback, binds the
 * service for browsing, and connects a controller to the service's session token. children() and
 * the failed-load test subscribe to loads and pump the main looper for up to five seconds of wall
 * time. state() idles first, so session changes posted to the looper have reached the controller.
 * advance() moves the looper clock, and playback positions follow it. trackId() finds a track's
 * row by title and returns its content URI as the media id.
 */
package com.valvotia.android.music;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.android.providers.media.MediaProvider;
import com.valvotia.android.bass.BassPlayback;
import com.valvotia.android.media.MediaBrowserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The music service over the media store stand-in (see MediaStoreFixture). The session tests drive
 * the service's session (MusicSessionDelegate) through a controller of its token, linked by the
 * host's media session service (HostMediaSessionManager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicBrowserServiceTest {

    private Application app;
    private File music;
    private BassPlayback playback;
    private MediaControllerCompat controller;
    private MediaControllerCompat.TransportControls transport;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        music = MediaStoreFixture.library();
        playback = MediaStoreFixture.registerMediaStore(app);
        // Binding registers the service's binder, so MusicUtils.helper's browser connects to this
        // same service.
        controller = new MediaControllerCompat(app, MediaStoreFixture.bindService(app).getSessionToken());
        transport = controller.getTransportControls();
    }

    @Test
    public void browsesTheMediaStore() {
        MediaBrowserHelper browser = MusicUtils.helper(app);

        List<MediaItem> root = children(browser, MusicLibrary.MEDIA_ID_ROOT);
        // Index 0 is Genres, 2 is Artists, 3 is Albums and 4 is Songs; the browsing lines below
        // rely on this order.
        assertEquals(asList("Genres", "Playlists", "Artists", "Albums", "Songs"), titles(root));
        assertEquals(asList("Jazz", "Rock"), titles(children(browser, root.get(0).getMediaId())));
        List<MediaItem> artists = children(browser, root.get(2).getMediaId());
        assertEquals(asList("Artist A", "Artist C"), titles(artists));
        assertEquals(asList("Album B", "Album D"), titles(children(browser, root.get(3).getMediaId())));
        List<MediaItem> tracks = children(browser, root.get(4).getMediaId());
        // Songs are listed by title, so One, Three, Two.
        assertEquals(asList("One", "Three", "Two"), titles(tracks));
        assertTrue(tracks.get(0).isPlayable());
        // The subtitle is the artist and the album joined by " - ".
        assertEquals("Artist A - Album B", tracks.get(0).getDescription().getSubtitle());
        // An artist lists its tracks by album, then track number.
        assertEquals(asList("One", "Two"), titles(children(browser, artists.get(0).getMediaId())));
    }

    @Test
    public void sessionPlaysPausesAndSeeksATrack() {
        transport.prepareFromMediaId(trackId("One"), null);
        idle();
        transport.play();
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state().getState());

        advance(1500);
        transport.pause();
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state().getState());
        // Played for 1500 ms of looper time, so the position is 1500.
        assertEquals(1500, state().getPosition());

        // While paused, advancing the clock leaves the position where it was; only the seek moves
        // it.
        advance(1000);
        transport.seekTo(4000);
        assertEquals(4000, state().getPosition());
        // Seeks past the end stop at the track's length.
        transport.seekTo(9000);
        // One lasts 5 s, so a seek to 9000 ms stops at 5000.
        assertEquals(5000, state().getPosition());
        // The end of the queue's last track stops the session.
        transport.play();
        // Playing from the end position, 10 ms of looper time reaches the track's end.
        idle();
        advance(10);
        assertEquals(PlaybackStateCompat.STATE_STOPPED, state().getState());
    }

    @Test
    public void changeSpeedActionSetsTheTempo() {
        transport.prepareFromMediaId(trackId("Two"), null);
        idle();
        transport.play();
        idle();
        MusicController music = new MusicController();
        music.setController(controller);
        assertTrue(music.canChangeSpeed());

        Bundle extras = new Bundle();
        extras.putFloat(MusicBrowserKey.SPEED, 1.5f);
        transport.sendCustomAction(MusicCustomAction.CHANGE_SPEED, extras);
        idle();
        advance(2000);
        transport.pause();
        assertEquals(1.5f, state().getPlaybackSpeed(), 0f);
        // At 1.5x speed, 2000 ms of clock time plays 2000 × 1.5 = 3000 ms of the track.
        assertEquals(3000, state().getPosition());
    }

    @Test
    public void unreadableFileEndsInTheErrorState() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(music, "broken.wav"))) {
            out.write("not audio".getBytes());
        }
        // The provider is set up again after the file is written, so the query in trackId finds
        // the new track.
        Robolectric.setupContentProvider(MediaProvider.class, "media");

        transport.prepareFromMediaId(trackId("broken"), null);
        idle();
        // Read from the playback itself because the session never shows the error state.
        assertEquals(PlaybackStateCompat.STATE_ERROR, playback.state().toBlocking().first().getState());
        // Error states stay out of the session.
        assertEquals(PlaybackStateCompat.STATE_NONE, state().getState());
    }

    @Test
    public void aFailedLoadReachesTheClient() {
        // A track has no children, so loading them fails, with options and without.
        List<Throwable> errors = new ArrayList<>();
        // One load uses the overload without options and the other passes a Bundle, so both paths
        // must deliver their error.
        MusicUtils.helper(app).loadChildren(trackId("One")).subscribe(items -> { }, errors::add);
        MusicUtils.helper(app).loadChildren(trackId("Two"), new Bundle()).subscribe(page -> { }, errors::add);
        for (long end = System.currentTimeMillis() + 5000; errors.size() < 2
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        // Exactly two errors means each load reported its failure once.
        assertEquals(2, errors.size());
    }

    private PlaybackStateCompat state() {
        idle();
        return controller.getPlaybackState();
    }

    private String trackId(String title) {
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                "title = ?", new String[]{title}, null)) {
            assertTrue(cursor.moveToFirst());
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id).toString();
        }
    }

    private static List<MediaItem> children(MediaBrowserHelper browser, String parentId) {
        List<MediaItem> items = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();
        boolean[] done = {false};
        browser.loadChildren(parentId, new Bundle())
                .subscribe(page -> items.addAll(page._1), errors::add, () -> done[0] = true);
        for (long end = System.currentTimeMillis() + 5000; !done[0] && errors.isEmpty()
                && System.currentTimeMillis() < end; ) {
            idle();
        }
        // Checked before done, so a failed load shows its error rather than a bare timeout.
        assertEquals(asList(), errors);
        assertTrue(done[0]);
        return items;
    }

    private static List<String> titles(List<MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaItem item : items) {
            titles.add(String.valueOf(item.getDescription().getTitle()));
        }
        return titles;
    }

    private static void idle() {
        // Runs only what is already due; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long millis) {
        // Moves the looper clock forward, running messages that fall due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
