/*
 * Packages a controller and a callback into an RxJava Action0, so that their removal through
 * MediaBrowserHelper.unregisterQueueCallback can be handed to code that only knows Action0.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.functions.Action0;

/**
 * Action0 holding a fixed controller and callback. Every call() passes them to
 * MediaBrowserHelper.unregisterQueueCallback.
 */
final class RegisterControllerCallbackAction implements Action0 {
    /**
     * Both references are fixed at creation, so every run acts on the same controller and
     * callback.
     */
    private final MediaControllerCompat                   compat;
    private final MediaControllerCompat.Callback                callback;
    
    private RegisterControllerCallbackAction(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        this.compat = compat;
        this.callback = callback;
    }
    
    public static Action0 create(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        return new RegisterControllerCallbackAction(compat, callback);
    }
    
    @Override
    public void call() {
        // A static helper call, so the action holds no helper instance and needs only these two
        // references.
        MediaBrowserHelper.unregisterQueueCallback(compat, callback);
    }
    
}
