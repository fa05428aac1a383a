/*
 * Consumer used by restoreCached to push the authentication parsed from preferences into the
 * authenticator's BehaviorSubject, making it the initial value replayed to later subscribers.
 */
package com.valvotia.android.spotify.authentication;

import com.valvotia.internal.common.util.function.Consumer;

import rx.subjects.BehaviorSubject;

final class SubjectEmitter implements Consumer {
    private final BehaviorSubject subject;
    private SubjectEmitter(BehaviorSubject subject) {
        this.subject = subject;
    }
    public static Consumer create(BehaviorSubject subject) {
        return new SubjectEmitter(subject);
    }
    @Override
    public void accept(Object argument) {
        subject.onNext((SpotifyAuthentication) argument);
    }
}
