/*
 * No-argument Rx action that sends a prepared list of media items to a browser service Result,
 * fitting where a completion callback is wanted.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserServiceCompat;

import java.util.List;

import rx.functions.Action0;

final class ChildrenResultSender implements Action0 {

    private final MediaBrowserServiceCompat.Result result;
    /**
     * Held by reference, so what gets sent is whatever was added to the list by the time call
     * runs, not a copy taken at creation.
     */
    private final List items;

    private ChildrenResultSender(MediaBrowserServiceCompat.Result result, List items) {
        this.result = result;
        this.items = items;
    }

    public static Action0 create(MediaBrowserServiceCompat.Result result, List items) {
        return new ChildrenResultSender(result, items);
    }

    @Override
    public void call() {
        // A MediaBrowserServiceCompat Result accepts only one send, so this action must fire once
        // per request.
        result.sendResult(items);
    }
}
