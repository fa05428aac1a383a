/*
 * Defers delivery of a media browser's child list: create captures a list and a
 * MediaBrowserServiceCompat.Result, and call later passes that list to the result's sendResult,
 * which the library allows once per Result.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaBrowserServiceCompat;

import java.util.List;

import rx.functions.Action0;

final class BrowserResultNotifier implements Action0 {
    private final List items;
    private final MediaBrowserServiceCompat.Result result;

    private BrowserResultNotifier(List items, MediaBrowserServiceCompat.Result result) {
        this.items = items;
        this.result = result;
    }

    public static Action0 create(List items, MediaBrowserServiceCompat.Result result) {
        return new BrowserResultNotifier(items, result);
    }

    @Override 
    public void call() {
        result.sendResult(items);
    }
}
