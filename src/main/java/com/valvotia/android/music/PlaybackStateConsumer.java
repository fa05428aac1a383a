/*
 * Debug logger for playback position, written as an RxJava Action1 kept as one instance.
 */
package com.valvotia.android.music;

import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import rx.functions.Action1;

final class PlaybackStateConsumer implements Action1 {
    private static final PlaybackStateConsumer instance = new PlaybackStateConsumer();

    private PlaybackStateConsumer() {}

    public static Action1 get() {
        return instance;
    }

    @Override 
    public void call(Object state) {
        // Stateless log of the extrapolated position; one shared instance is reused by every
        // subscription.
        PlaybackStateCompat playbackState = (PlaybackStateCompat) state;
        // Adds the time since the last position update to the stored position; for example
        // position 30000 with the update 5000 ms ago gives 35000, which MusicUtils.time formats
        // for the "music" debug tag.
        Log.d("music", "pos: " + MusicUtils.time(playbackState.getPosition()
                + (SystemClock.elapsedRealtime() - playbackState.getLastPositionUpdateTime()), true));
    }
}
