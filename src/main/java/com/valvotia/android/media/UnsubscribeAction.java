package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Action0;

/**
 * Deferred Action0 that passes browser, mediaId and callback to
 * MediaBrowserHelper.unsubscribeChildrenWithOptions on each call. Give it the same callback
 * instance used for the matching SubscribeAction.
 */
final class UnsubscribeAction implements Action0 {
    private final MediaBrowserCompat  compat;
    private final String              mediaId;
    private final MediaBrowserCompat.SubscriptionCallback           callback;
    
    private UnsubscribeAction(MediaBrowserCompat  compat, String mediaId, MediaBrowserCompat.SubscriptionCallback callback) {
        this.compat = compat;
        this.mediaId = mediaId;
        this.callback = callback;
    }
    
    public static Action0 create(MediaBrowserCompat compat, String mediaId,
                                 MediaBrowserCompat.SubscriptionCallback callback) {
        return new UnsubscribeAction(compat, mediaId, callback);
    }
    
    @Override
    public void call() {
        MediaBrowserHelper.unsubscribeChildrenWithOptions(compat, mediaId, callback);
    }
    
}
