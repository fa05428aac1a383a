/*
 * Defers work keyed by the captured text and index until a Completable is subscribed; each
 * subscription passes both values and the subscriber to the helper's
 * executeApplyOffsetTransaction.
 */
package com.valvotia.android.maker.data.project;

import rx.Completable;
import rx.CompletableSubscriber;

final class StringIntAltOnSubscribe implements Completable.OnSubscribe {
    private final DefaultProjectHelper helper;
    private final String text;
    private final int index;

    private StringIntAltOnSubscribe(DefaultProjectHelper helper, String text, int index) {
        this.helper = helper;
        this.text = text;
        this.index = index;
    }

    public static Completable.OnSubscribe create(DefaultProjectHelper helper, String text, int index) {
        return new StringIntAltOnSubscribe(helper, text, index);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        // Differs from StringIntOnSubscribe only in which helper method is called, so choose the
        // class by the transaction needed.
        this.helper.executeApplyOffsetTransaction(this.text, this.index, subscriber);
    }
}
