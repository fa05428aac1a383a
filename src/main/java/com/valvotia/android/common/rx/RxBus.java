package com.valvotia.android.common.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Implementation of event bus for RxJava.
 */
public class RxBus<T> {

    // SerializedSubject makes onNext() safe to call from several threads.
    private final Subject<T, T> subject;

    public RxBus() {
        this.subject = new SerializedSubject<T, T>(PublishSubject.<T>create());
    }

    /**
     * Only current subscribers receive the event. With none, it is dropped, since PublishSubject
     * keeps no history.
     */
    public void send(T o) {
        subject.onNext(o);
    }

    public Observable<T> toObservable() {
        return subject;
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
