/*
 * Rx Action1 that pushes each value, cast to Optional, into the wrapped BehaviorSubject, so the
 * subject replays the latest Optional to any later subscriber.
 */
package com.valvotia.android.music.fragments;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class SubjectNextAction implements Action1 {

    private final BehaviorSubject subject;

    private SubjectNextAction(BehaviorSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new SubjectNextAction(subject);
    }

    @Override
    public void call(Object optional) {
        subject.onNext((Optional) optional);
    }
}
