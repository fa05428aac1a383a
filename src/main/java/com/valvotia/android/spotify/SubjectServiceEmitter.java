/*
 * Action that pushes each SpotifyService it receives into the BehaviorSubject given at creation.
 * Current subscribers get it at once, and later subscribers receive the latest one when they
 * subscribe. A non-SpotifyService value fails the cast before reaching the subject.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

final class SubjectServiceEmitter implements Action1 {
    private final BehaviorSubject subject;

    private SubjectServiceEmitter(BehaviorSubject _subject) {
        this.subject = _subject;
    }

    public static Action1 create(BehaviorSubject subject) {
        return new SubjectServiceEmitter(subject);
    }

    @Override
    public void call(Object service) {
        this.subject.onNext((SpotifyService) service);
    }
}
