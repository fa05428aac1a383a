/*
 * Action0 that MediaBrowserHelper.subscribeSessionEvents wraps in a Subscription, so that
 * unsubscribing from a session-event stream calls unregisterSessionEventCallback. It keeps the
 * exact controller and callback instance that were registered, because that same instance is what
 * the controller removes.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.functions.Action0;

final class CallbackUnregisterAction implements Action0 {
    private final MediaControllerCompat controller;
    private final MediaControllerCompat.Callback callback;

    private CallbackUnregisterAction(MediaControllerCompat controller,
                                     MediaControllerCompat.Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    public static Action0 forCallback(MediaControllerCompat controller,
                                      MediaControllerCompat.Callback callback) {
        return new CallbackUnregisterAction(controller, callback);
    }

    @Override
    public void call() {
        MediaBrowserHelper.unregisterSessionEventCallback(controller, callback);
    }
}
