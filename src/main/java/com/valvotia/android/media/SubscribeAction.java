package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Action0;

/**
 * Deferred Action0 that passes browser, mediaId and callback to
 * MediaBrowserHelper.unsubscribeChildren on each call. The same callback instance is reused every
 * time.
 */
final class SubscribeAction implements Action0 {
    private final MediaBrowserCompat compat;
    private final String mediaId;
    private final MediaBrowserCompat.SubscriptionCallback callback;
    
    private SubscribeAction(MediaBrowserCompat compat, String mediaId, MediaBrowserCompat.SubscriptionCallback callback) {
        this.compat = compat;
        this.mediaId = mediaId;
        this.callback = callback;
    }
    
    public static Action0 create(MediaBrowserCompat compat, String mediaId, MediaBrowserCompat.SubscriptionCallback callback) {
        return new SubscribeAction(compat, mediaId, callback);
    }
    
    @Override
    public void call() {
        MediaBrowserHelper.unsubscribeChildren(compat, mediaId, callback);
    }
    
}
