/*
 * Captures a helper, browser and media ID into an RxJava OnSubscribe that, on each subscription,
 * passes the Subscriber to helper.subscribeChildren together with that browser and ID.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.Subscriber;

final class ItemSubscribe implements Observable.OnSubscribe {
    private final MediaBrowserHelper                helper;
    private final MediaBrowserCompat                browser;
    private final String                            mediaId;
    
    private ItemSubscribe(MediaBrowserHelper helper, MediaBrowserCompat browser, String mediaId) {
        this.helper = helper;
        this.browser = browser;
        this.mediaId = mediaId;
    }
    
    public static Observable.OnSubscribe create(MediaBrowserHelper helper, MediaBrowserCompat browser,
                                                String mediaId) {
        return new ItemSubscribe(helper, browser, mediaId);
    }
    
    @Override
    public void call(Object subscriber) {
        // Every subscribe repeats this call with the same browser and ID, so each Subscriber gets
        // its own call to the helper.
        helper.subscribeChildren(browser, mediaId, (Subscriber) subscriber);
    }
    
}
