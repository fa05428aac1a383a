/*
 * Rx error action that logs a load failure through Timber at error level, tagged with the media ID
 * and options fixed at creation so the failing request can be told apart.
 */
package com.valvotia.android.music;

import android.os.Bundle;

import rx.functions.Action1;

import timber.log.Timber;

final class LoadErrorLogger implements Action1<Throwable> {

    private final String mediaId;
    private final Bundle options;

    private LoadErrorLogger(String mediaId, Bundle options) {
        this.mediaId = mediaId;
        this.options = options;
    }

    public static Action1<Throwable> create(String mediaId, Bundle options) {
        return new LoadErrorLogger(mediaId, options);
    }

    @Override
    public void call(Throwable throwable) {
        // The throwable is passed first so Timber records its stack trace as well; the trailing
        // message prints as null when the throwable carries none.
        Timber.e(throwable, "onPrepareFromMediaId(%s, %s): %s", mediaId, options, throwable.getMessage());
    }
}
