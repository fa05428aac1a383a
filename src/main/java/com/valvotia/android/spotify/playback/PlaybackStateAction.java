/*
 * Pushes each PlaybackStateCompat it receives into a BehaviorSubject with onNext. The subject then
 * emits it to current subscribers and replays the latest value to new ones.
 */
package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class PlaybackStateAction implements Action1<PlaybackStateCompat> {

    /**
     * Supplied by the creator and shared with it, because this action only feeds the subject and
     * never subscribes to it.
     */
    private final BehaviorSubject<PlaybackStateCompat> playbackStateSubject;

    private PlaybackStateAction(BehaviorSubject<PlaybackStateCompat> playbackStateSubject) {

        this.playbackStateSubject = playbackStateSubject;
    }

    public static Action1<PlaybackStateCompat> create(
            BehaviorSubject<PlaybackStateCompat> playbackStateSubject) {

        return new PlaybackStateAction(playbackStateSubject);
    }

    @Override
    public void call(PlaybackStateCompat playbackState) {
        playbackStateSubject.onNext(playbackState);
    }
}
