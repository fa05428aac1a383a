/*
 * Action1 that pushes each value it receives into the given PublishSubject. MediaBrowserConnection
 * uses it to forward connected browsers from connectedSubject into browserSubject.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

final class SubjectNextAction implements Action1 {
    private final PublishSubject subject;

    private SubjectNextAction(PublishSubject subject) {
        this.subject = subject;
    }

    public static Action1 forSubject(PublishSubject subject) {
        return new SubjectNextAction(subject);
    }

    @Override
    public void call(Object o) {
        // The cast means that any value which is not a MediaBrowserCompat throws
        // ClassCastException instead of reaching the subject.
        subject.onNext((MediaBrowserCompat) o);
    }
}
