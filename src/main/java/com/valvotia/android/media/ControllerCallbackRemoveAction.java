package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.functions.Action0;

/**
 * Deferred Action0 over a fixed controller and callback. Each run passes both to
 * MediaBrowserHelper.unregisterPlaybackStateCallback, with the same callback instance every time.
 */
final class ControllerCallbackRemoveAction implements Action0 {
    private final MediaControllerCompat                   compat;
    private final MediaControllerCompat.Callback                callback;
    
    private ControllerCallbackRemoveAction(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        this.compat = compat;
        this.callback = callback;
    }
    
    public static Action0 create(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        return new ControllerCallbackRemoveAction(compat, callback);
    }
    
    @Override
    public void call() {
        MediaBrowserHelper.unregisterPlaybackStateCallback(compat, callback);
    }
    
}
