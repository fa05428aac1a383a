/*
 * Republishes each emitted item to the PublishSubject given at creation, so that subject's
 * subscribers receive it.
 */
package com.valvotia.android.maker.widget;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

final class SubjectNextAction implements Action1 {
    private final PublishSubject subject;

    private SubjectNextAction(PublishSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(PublishSubject subject) {
        return new SubjectNextAction(subject);
    }

    @Override
    public void call(Object o) {
        // Only Integer items pass; any other type fails the cast before reaching the subject.
        subject.onNext((Integer) o);
    }
}
