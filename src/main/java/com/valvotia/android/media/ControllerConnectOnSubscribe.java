/*
 * OnSubscribe behind MediaControllerConnection.createController. Each subscription calls
 * createControllerAsync with the stored token, which builds a MediaControllerCompat, caches it in
 * the connection and emits it, or reports the RemoteException.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaSessionCompat;

import rx.Observable;
import rx.Subscriber;

final class ControllerConnectOnSubscribe implements Observable.OnSubscribe {
    private final MediaControllerConnection connection;
    private final MediaSessionCompat.Token token;

    private ControllerConnectOnSubscribe(MediaControllerConnection connection,
                                         MediaSessionCompat.Token token) {
        this.connection = connection;
        this.token = token;
    }

    public static Observable.OnSubscribe forConnection(MediaControllerConnection connection,
                                                       MediaSessionCompat.Token token) {
        return new ControllerConnectOnSubscribe(connection, token);
    }

    @Override
    public void call(Object o) {
        // This runs once per subscriber, so two subscribers build two controllers and the
        // connection keeps the last one.
        connection.createControllerAsync(token, (Subscriber) o);
    }
}
