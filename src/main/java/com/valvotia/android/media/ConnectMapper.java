/*
 * Packs a helper and a media ID into an RxJava Func1 that maps a MediaBrowserCompat to the result
 * of helper.loadItemById for that ID.
 */
package com.valvotia.android.media;

import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

final class ConnectMapper implements Func1 {
    private final MediaBrowserHelper                  helper;
    private final String                              mediaId;
    
    private ConnectMapper(MediaBrowserHelper helper, String mediaId) {
        this.helper = helper;
        this.mediaId = mediaId;
    }
    
    public static Func1 create(MediaBrowserHelper helper, String mediaId) {
        return new ConnectMapper(helper, mediaId);
    }
    
    @Override
    public Object call(Object browser) {
        // Input that is not a MediaBrowserCompat throws ClassCastException, since the raw Func1
        // takes Object.
        return helper.loadItemById(mediaId, (MediaBrowserCompat) browser);
    }
    
}
