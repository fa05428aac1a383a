/*
 * RxJava Action1 that pushes each emitted Optional into the captured BehaviorSubject with onNext,
 * so that subject's subscribers see it and later subscribers receive the most recent one on
 * subscribe.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class OptionalSubjectEmitter implements Action1 {
    private final BehaviorSubject subject;

    private OptionalSubjectEmitter(BehaviorSubject subject) {
        this.subject = subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new OptionalSubjectEmitter(subject);
    }

    @Override 
    public void call(Object optionalBundle) {
        subject.onNext((Optional) optionalBundle);
    }
}
