/*
 * Forwards each PlaybackStateCompat to onNext of the BehaviorSubject given to create; a non-state
 * item throws ClassCastException before the subject sees it, leaving the subject's latest value
 * unchanged.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class PlaybackStateSubjectSink implements Action1 {
    private final BehaviorSubject subject;

    private PlaybackStateSubjectSink(BehaviorSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new PlaybackStateSubjectSink(subject);
    }

    @Override 
    public void call(Object state) {
        subject.onNext((PlaybackStateCompat) state);
    }
}
