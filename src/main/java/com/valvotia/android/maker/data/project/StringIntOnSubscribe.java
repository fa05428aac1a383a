/*
 * Defers work keyed by the captured text and index until a Completable is subscribed, then hands
 * both values and the subscriber to the helper's executeSavePlaybackOffsetTransaction.
 */
package com.valvotia.android.maker.data.project;

import rx.Completable;
import rx.CompletableSubscriber;

final class StringIntOnSubscribe implements Completable.OnSubscribe {
    private final DefaultProjectHelper helper;
    private final String text;
    private final int index;

    private StringIntOnSubscribe(DefaultProjectHelper helper, String text, int index) {
        this.helper = helper;
        this.text = text;
        this.index = index;
    }

    public static Completable.OnSubscribe create(DefaultProjectHelper helper, String text, int index) {
        return new StringIntOnSubscribe(helper, text, index);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        // StringIntAltOnSubscribe sends the same text and index pair to
        // executeApplyOffsetTransaction; this class calls the save variant instead.
        this.helper.executeSavePlaybackOffsetTransaction(this.text, this.index, subscriber);
    }
}
