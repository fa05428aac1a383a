/*
 * No-argument Rx action that delivers a list of media items to a browser service Result when it
 * runs.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserServiceCompat;

import java.util.List;

import rx.functions.Action0;

final class OptionsChildrenResultSender implements Action0 {

    private final MediaBrowserServiceCompat.Result result;
    /**
     * Read only when call runs, so items added after creation but before call are included in what
     * is sent.
     */
    private final List items;

    private OptionsChildrenResultSender(MediaBrowserServiceCompat.Result result, List items) {
        this.result = result;
        this.items = items;
    }

    public static Action0 create(MediaBrowserServiceCompat.Result result, List items) {
        return new OptionsChildrenResultSender(result, items);
    }

    @Override
    public void call() {
        // A MediaBrowserServiceCompat Result can be sent just once, so this must run a single time
        // per request.
        result.sendResult(items);
    }
}
