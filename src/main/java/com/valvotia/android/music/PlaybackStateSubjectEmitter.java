/*
 * RxJava Action1 that feeds each emitted PlaybackStateCompat into the captured BehaviorSubject, so
 * the subject holds the latest state and replays it to each new subscriber as its first item.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class PlaybackStateSubjectEmitter implements Action1 {
    private final BehaviorSubject subject;

    private PlaybackStateSubjectEmitter(BehaviorSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new PlaybackStateSubjectEmitter(subject);
    }

    @Override 
    public void call(Object state) {
        subject.onNext((PlaybackStateCompat) state);
    }
}
