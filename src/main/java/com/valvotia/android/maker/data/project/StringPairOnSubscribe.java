/*
 * Defers a helper call for two captured Strings until a Completable is subscribed, then passes
 * them with the subscriber to executeSaveTextTransaction.
 */
package com.valvotia.android.maker.data.project;

import rx.Completable;
import rx.CompletableSubscriber;

final class StringPairOnSubscribe implements Completable.OnSubscribe {
    private final DefaultProjectHelper helper;
    private final String first;
    private final String second;

    private StringPairOnSubscribe(DefaultProjectHelper helper, String first, String second) {
        this.helper = helper;
        this.first = first;
        this.second = second;
    }

    public static Completable.OnSubscribe create(DefaultProjectHelper helper, String first, String second) {
        return new StringPairOnSubscribe(helper, first, second);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        // The two Strings go out in the order create received them, and every subscription repeats
        // this call.
        this.helper.executeSaveTextTransaction(this.first, this.second, subscriber);
    }
}
