/*
 * Packs a helper, media ID and options Bundle into an RxJava Func1 that maps a MediaBrowserCompat
 * to helper.loadChildrenWithOptions for that ID and those options.
 */
package com.valvotia.android.media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import rx.functions.Func1;

final class ConnectWithExtrasFunc implements Func1 {
    private final MediaBrowserHelper            helper;
    private final String                        mediaId;
    /**
     * The same Bundle reference is handed to the helper on every call.
     */
    private final Bundle                        options;
    
    private ConnectWithExtrasFunc(MediaBrowserHelper helper, String mediaId, Bundle options) {
        this.helper = helper;
        this.mediaId = mediaId;
        this.options = options;
    }
    
    public static Func1 create(MediaBrowserHelper helper, String mediaId, Bundle options) {
        return new ConnectWithExtrasFunc(helper, mediaId, options);
    }
    
    @Override
    public Object call(Object browser) {
        return helper.loadChildrenWithOptions(mediaId, options, (MediaBrowserCompat) browser);
    }
    
}
