package com.valvotia.android.media;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchHostTest {
    @Test
    public void framework() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MediaSession session = new MediaSession(app, "t");
        List<String> calls = new ArrayList<>();
        session.setCallback(new MediaSession.Callback() {
            @Override public void onPlay() { calls.add("play"); }
            @Override public void onSeekTo(long p) { calls.add("seek" + p); }
            @Override public void onSkipToQueueItem(long id) { calls.add("skip" + id); }
        });
        MediaController c = new MediaController(app, session.getSessionToken());
        List<Object> seen = new ArrayList<>();
        c.registerCallback(new MediaController.Callback() {
            @Override public void onPlaybackStateChanged(PlaybackState s) { seen.add(s.getState()); }
            @Override public void onMetadataChanged(MediaMetadata m) { seen.add(m.getString(MediaMetadata.METADATA_KEY_TITLE)); }
            @Override public void onQueueChanged(List<MediaSession.QueueItem> q) { seen.add(q.size()); }
        });
        c.getTransportControls().play();
        c.getTransportControls().seekTo(77);
        c.getTransportControls().skipToQueueItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[play, seek77, skip3]", calls.toString());
        session.setPlaybackState(new PlaybackState.Builder().setState(3, 10, 1).build());
        session.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "T").build());
        session.setQueue(Collections.singletonList(new MediaSession.QueueItem(new android.media.MediaDescription.Builder().setMediaId("x").build(), 5)));
        session.setFlags(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[3, T, 1]", seen.toString());
        assertEquals(3, c.getPlaybackState().getState());
        assertEquals("T", c.getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(5, c.getQueue().get(0).getQueueId());
        assertEquals(3, c.getFlags());
        assertEquals(app.getPackageName(), c.getPackageName());
        // compat over a framework token with no extra binder
        MediaSessionCompat s2 = new MediaSessionCompat(app, "u");
        MediaControllerCompat cc = new MediaControllerCompat(app, MediaSessionCompat.Token.fromToken(s2.getSessionToken().getToken()));
        shadowOf(Looper.getMainLooper()).idle();
        s2.setPlaybackState(new PlaybackStateCompat.Builder().setState(2, 5, 1).build());
        assertEquals(2, cc.getPlaybackState().getState());
        assertTrue(cc.isSessionReady());
    }
}
