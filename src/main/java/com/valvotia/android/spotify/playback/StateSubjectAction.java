/*
 * Emits each PlaybackStateCompat it receives through a BehaviorSubject with onNext. It behaves the
 * same as StateEmitAction and PlaybackStateAction, but is kept as its own class.
 */
package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class StateSubjectAction implements Action1<PlaybackStateCompat> {

    /**
     * Shared with the creator, who reads the states through it. The subject replays the latest
     * value to any new subscriber.
     */
    private final BehaviorSubject<PlaybackStateCompat> stateSubject;

    private StateSubjectAction(BehaviorSubject<PlaybackStateCompat> stateSubject) {
        this.stateSubject = stateSubject;
    }

    public static Action1<PlaybackStateCompat> create(
            BehaviorSubject<PlaybackStateCompat> stateSubject) {

        return new StateSubjectAction(stateSubject);
    }

    @Override
    public void call(PlaybackStateCompat playbackStateCompat) {
        stateSubject.onNext(playbackStateCompat);
    }
}
