/*
 * Captures a helper, browser and media ID into an RxJava OnSubscribe, so each subscription to an
 * Observable built from it hands its Subscriber to helper.subscribeItem for that browser and ID.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.Subscriber;

final class ChildrenSubscribe implements Observable.OnSubscribe {
    private final MediaBrowserHelper helper;
    private final MediaBrowserCompat browser;
    private final String mediaId;
    
    private ChildrenSubscribe(MediaBrowserHelper helper, MediaBrowserCompat browser, String mediaId) {
        this.helper = helper;
        this.browser = browser;
        this.mediaId = mediaId;
    }
    
    public static Observable.OnSubscribe create(MediaBrowserHelper helper, MediaBrowserCompat browser,
                                                String mediaId) {
        return new ChildrenSubscribe(helper, browser, mediaId);
    }
    
    @Override
    public void call(Object subscriber) {
        // Runs once per subscription; the cast relies on RxJava passing a Subscriber to
        // OnSubscribe.call.
        helper.subscribeItem(browser, mediaId, (Subscriber) subscriber);
    }
    
}
