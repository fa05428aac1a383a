/*
 * Mapping step on the authentication bus that wraps each raw SDK response in a
 * SpotifyAuthentication, stamped with the current time, before onAuthentication receives it.
 */
package com.valvotia.android.spotify.authentication;

import com.spotify.sdk.android.authentication.AuthenticationResponse;

import rx.functions.Func1;

final class ToAuthentication implements Func1 {
    private static final ToAuthentication INSTANCE = new ToAuthentication();
    private ToAuthentication() {}
    public static Func1 instance() {
        return INSTANCE;
    }
    @Override
    public Object call(Object argument) {
        return new SpotifyAuthentication((AuthenticationResponse) argument);
    }
}
