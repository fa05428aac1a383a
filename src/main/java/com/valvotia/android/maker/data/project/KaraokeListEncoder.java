/*
 * Shared, stateless function that turns a List of karaokes into its encoded form through
 * TimedTextFactory.encodeKaraokeList, the counterpart step to KaraokeListDecoder.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedTextFactory;

import java.util.List;

final class KaraokeListEncoder implements Function {
    private static final KaraokeListEncoder instance = new KaraokeListEncoder();

    private KaraokeListEncoder() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object karaokeList) {
        // Input must be a List, or the cast throws a ClassCastException.
        return TimedTextFactory.encodeKaraokeList((List) karaokeList);
    }
}
