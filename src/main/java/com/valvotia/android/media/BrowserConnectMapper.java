/*
 * Binds a helper and a media ID into an RxJava Func1 that, given a MediaBrowserCompat, returns
 * whatever helper.loadChildrenById produces for that ID.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

final class BrowserConnectMapper implements Func1 {
    private final MediaBrowserHelper                  helper;
    private final String                              mediaId;
    
    private BrowserConnectMapper(MediaBrowserHelper helper, String mediaId) {
        this.helper = helper;
        this.mediaId = mediaId;
    }
    
    public static Func1 create(MediaBrowserHelper helper, String mediaId) {
        return new BrowserConnectMapper(helper, mediaId);
    }
    
    @Override
    public Object call(Object browser) {
        // The raw Func1 receives Object, so any input other than a MediaBrowserCompat fails here
        // with ClassCastException.
        return helper.loadChildrenById(mediaId, (MediaBrowserCompat) browser);
    }
    
}
