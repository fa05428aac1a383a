package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import rx.functions.Action0;

/**
 * Action0 holding a fixed controller and callback. Each call() hands both to
 * MediaBrowserHelper.unregisterExtrasCallback, so it can run more than once.
 */
final class UnregisterControllerCallbackAction implements Action0 {
    private final MediaControllerCompat                 compat;
    private final MediaControllerCompat.Callback              callback;
    
    private UnregisterControllerCallbackAction(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        this.compat = compat;
        this.callback = callback;
    }
    
    public static Action0 create(MediaControllerCompat compat, MediaControllerCompat.Callback callback) {
        return new UnregisterControllerCallbackAction(compat, callback);
    }
    
    @Override
    public void call() {
        // Nothing happens at creation; the work waits until an Rx operator invokes call().
        MediaBrowserHelper.unregisterExtrasCallback(compat, callback);
    }
    
}
