/*
 * Process-wide static channel that carries Spotify authentication responses from
 * SpotifyAuthActivity, which has no authenticator reference, to every SpotifyAuthenticator that
 * subscribed in its constructor.
 */
package com.valvotia.android.spotify.authentication;

import android.support.annotation.NonNull;

import com.valvotia.android.common.rx.RxBus;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

import rx.Observable;

class AuthenticationBus {

    private static final RxBus<AuthenticationResponse> bus = new RxBus<>();

    static void post(@NonNull AuthenticationResponse response) {
        bus.send(response);
    }

    @NonNull
    static Observable<AuthenticationResponse> observe() {
        return bus.toObservable();
    }
}
