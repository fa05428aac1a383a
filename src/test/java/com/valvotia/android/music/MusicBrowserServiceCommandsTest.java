/*
 * setUp builds the media library, registers the media store, creates the service, and connects a
 * controller to its session token. With the IO scheduler made immediate, it prepares the first
 * album. Each test then sends intents to onStartCommand with a rising start id and drains the main
 * looper. idle(millis) also moves the looper clock forward, so the service's delayed idle shutdown
 * can be timed exactly. tearDown resets the Rx hooks so later tests get real schedulers again.
 */
package com.valvotia.android.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.valvotia.android.mediastore.model.MediaStoreAlbums;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import java.time.Duration;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * MusicBrowserService's own start commands (from its notification and media buttons), its
 * foreground notification while playing, and its shutdown once idle. The start commands act on the
 * service's session through a controller, as on a device (see HostMediaSessionManager).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicBrowserServiceCommandsTest {
    private MusicBrowserService service;
    private MediaControllerCompat controller;
    /**
     * Rises with each command, as the system gives each start its own id.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaStoreFixture.library();
        MediaStoreFixture.registerMediaStore(app);
        service = Robolectric.buildService(MusicBrowserService.class).create().get();
        // The controller reaches the session through HostMediaSessionManager, so its getters
        // reflect what the session last set.
        controller = new MediaControllerCompat(app, service.getSessionToken());
        // the queue loads on this thread, so the session and its playback are prepared together
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // Album B: One, then Two
        controller.getTransportControls().prepareFromMediaId(
                new MediaStoreAlbums().loadChildren(app).toBlocking().first().getMediaId(), null);
        // Runs what the prepare call posted to the main looper before any test sends a command.
        idle(0);
    }

    @After
    public void tearDown() {
        // The IO scheduler hook is process-wide, so it must be undone after each test.
        RxJavaHooks.reset();
    }

    @Test
    public void commandsPlayPauseSkipAndCancel() {
        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        ShadowService shadow = shadowOf(service);
        // The foreground notification is titled with the current track, which is the album's first
        // track after the prepare call.
        Notification playing = shadow.getLastForegroundNotification();
        assertEquals("One", playing.extras.getString(Notification.EXTRA_TITLE));
        assertFalse(shadow.isForegroundStopped());

        command(MusicBrowserService.ACTION_SKIP_TO_NEXT);
        assertEquals("Two", title());
        command(MusicBrowserService.ACTION_SKIP_TO_PREVIOUS);
        assertEquals("One", title());

        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        // paused: out of the foreground, the notification stays
        assertTrue(shadow.isForegroundStopped());
        assertFalse(shadow.getNotificationShouldRemoved());

        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
        // cancel pauses while playing, then drops the notification
        command(MusicBrowserService.ACTION_CANCEL);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, state());
        // The second cancel arrives while paused, so it removes the notification instead of
        // pausing again.
        command(MusicBrowserService.ACTION_CANCEL);
        assertTrue(shadow.getNotificationShouldRemoved());
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(412));

        // a media button goes to the session
        service.onStartCommand(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)), 0, ++startId);
        idle(0);
        // The play key reaches the session callback as a media button and resumes playback after
        // the cancel.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, state());
    }

    @Test
    public void stopsItselfAMinuteAfterGoingIdle() {
        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        // Two toggles leave the service paused, and so idle.
        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        idle(59000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // 59000 ms plus 1000 ms makes exactly one minute after going idle, the point at which the
        // service stops itself.
        idle(1000);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aBoundClientKeepsItUntilItUnbinds() {
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        // A bind counts as a client, so even 61000 ms of idling does not stop the service.
        service.onBind(bind);
        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        command(MusicBrowserService.ACTION_TOGGLE_PLAY_PAUSE);
        idle(61000);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.onUnbind(bind);
        // The idle minute has already passed, so unbinding stops the service at once.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void skipsToAQueueItemByItsId() {
        // The queue is One then Two, so index 1 is Two; the skip uses its queue id, not its
        // position.
        MediaSessionCompat.QueueItem two = controller.getQueue().get(1);
        controller.getTransportControls().skipToQueueItem(two.getQueueId());
        idle(0);
        assertEquals("Two", title());
    }

    /**
     * Drains the main looper so the command's effect reaches the controller before the test checks
     * it.
     */
    private void command(String action) {
        service.onStartCommand(new Intent(action), 0, ++startId);
        idle(0);
    }

    private int state() {
        return controller.getPlaybackState().getState();
    }

    private String title() {
        return controller.getMetadata().getDescription().getTitle().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
