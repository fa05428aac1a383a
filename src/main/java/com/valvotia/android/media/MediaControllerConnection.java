/*
 * Caches a MediaControllerCompat built from a session token. connect() hands out the cached
 * controller, or returns an Observable whose subscription goes through
 * ControllerConnectOnSubscribe to createControllerAsync, which builds a controller, stores it and
 * emits it.
 */
package com.valvotia.android.media;

import android.content.Context;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import rx.Observable;
import rx.Subscriber;

public class MediaControllerConnection {
    @NonNull
    private final Context context;

    @Nullable
    private MediaControllerCompat controller;

    public MediaControllerConnection(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates new connection if none exists before.
     *
     * @param token token to make connection.
     * @return connected controller that is ready to use.
     */
    @NonNull
    public Observable<MediaControllerCompat> connect(@NonNull MediaSessionCompat.Token token) {
        // The cache is filled only when a returned Observable is subscribed, so two connect()
        // calls made before that both build controllers. Once a controller is cached, a different
        // token is ignored.
        if (controller == null) {
            return createController(token);
        }

        return Observable.just(controller);
    }

    /**
     * @return existing {@link MediaControllerCompat} or {@code null} if none exists.
     */
    @Nullable
    public MediaControllerCompat get() {
        return controller;
    }

    private Observable<MediaControllerCompat> createController(@NonNull final MediaSessionCompat.Token token) {
        return rx.Observable.create(ControllerConnectOnSubscribe.forConnection(this, token));
    }

    /*package*/ void createControllerAsync(MediaSessionCompat.Token token,
                                           Subscriber<? super MediaControllerCompat> subscriber) {
        // Runs on the subscribing thread and overwrites the cached controller each time it is
        // called.
        try {
            controller = new MediaControllerCompat(context, token);
            subscriber.onNext(controller);
            subscriber.onCompleted();
        } catch (RemoteException error) {
            // On RemoteException the field keeps its previous value and the error is passed to the
            // subscriber.
            subscriber.onError(error);
        }
    }
}
