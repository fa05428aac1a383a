/*
 * Func1 used by MediaBrowserHelper.loadController. It casts the incoming value to a
 * MediaSessionCompat.Token and flatMaps it into MediaControllerConnection.connect, which reuses
 * the cached controller or builds a new one.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaSessionCompat;

import rx.functions.Func1;

final class TokenConnectFunc implements Func1 {
    private final MediaControllerConnection connection;

    private TokenConnectFunc(MediaControllerConnection connection) {
        this.connection = connection;
    }

    public static Func1 forConnection(MediaControllerConnection connection) {
        return new TokenConnectFunc(connection);
    }

    @Override
    public Object call(Object o) {
        return connection.connect((MediaSessionCompat.Token) o);
    }
}
