/*
 * Pushes every value it receives into the BehaviorSubject given at creation.
 */
package com.valvotia.android.spotify;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class BehaviorSubjectEmitter implements Action1 {
    /**
     * Shared with whoever created this action, so each emission here reaches all of that subject's
     * subscribers.
     */
    private final BehaviorSubject subject;

    private BehaviorSubjectEmitter(BehaviorSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new BehaviorSubjectEmitter(subject);
    }

    @Override
    public void call(Object input) {
        // Only MediaBrowserCompat.MediaItem values pass the cast; the BehaviorSubject also keeps
        // the value as its latest one for later subscribers.
        subject.onNext((MediaBrowserCompat.MediaItem) input);
    }
}
