/*
 * Captures a helper, browser, media ID and options Bundle into an RxJava OnSubscribe. Each
 * subscription to an Observable built from it passes the new Subscriber, together with all three
 * stored values, to helper.subscribeChildrenWithOptions.
 */
package com.valvotia.android.media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import rx.Observable;
import rx.Subscriber;

final class ExtrasSubscribe implements Observable.OnSubscribe {
    private final MediaBrowserHelper                helper;
    private final MediaBrowserCompat                browser;
    private final String                            mediaId;
    /**
     * Stored by reference, so every subscription passes this same Bundle instance to the helper.
     */
    private final Bundle                            options;
    
    private ExtrasSubscribe(MediaBrowserHelper helper, MediaBrowserCompat browser, String mediaId, Bundle options) {
        this.helper = helper;
        this.browser = browser;
        this.mediaId = mediaId;
        this.options = options;
    }
    
    public static Observable.OnSubscribe create(MediaBrowserHelper helper, MediaBrowserCompat browser,
                                                String mediaId, Bundle options) {
        return new ExtrasSubscribe(helper, browser, mediaId, options);
    }
    
    @Override
    public void call(Object subscriber) {
        // Called once per subscribe; the cast relies on RxJava passing a Subscriber here.
        helper.subscribeChildrenWithOptions(browser, mediaId, options, (Subscriber) subscriber);
    }
    
}
