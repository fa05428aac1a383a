/*
 * Emits each PlaybackStateCompat it receives through a BehaviorSubject with onNext. The subject
 * then holds it as its latest value and passes it to subscribers.
 */
package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class StateEmitAction implements Action1<PlaybackStateCompat> {

    /**
     * Owned by the creator and shared with it. This action only writes to it and keeps no other
     * state.
     */
    private final BehaviorSubject<PlaybackStateCompat> stateSubject;

    private StateEmitAction(BehaviorSubject<PlaybackStateCompat> stateSubject) {
        this.stateSubject = stateSubject;
    }

    public static Action1<PlaybackStateCompat> create(
            BehaviorSubject<PlaybackStateCompat> stateSubject) {

        return new StateEmitAction(stateSubject);
    }

    @Override
    public void call(PlaybackStateCompat playbackState) {
        stateSubject.onNext(playbackState);
    }
}
