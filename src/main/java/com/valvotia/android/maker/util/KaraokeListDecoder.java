/*
 * Stateless singleton Function that casts its input to String and returns
 * TimedTextFactory.decodeKaraokeList of it; non-String input fails with ClassCastException before
 * decoding starts, and other CharSequence types are rejected too.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedTextFactory;

final class KaraokeListDecoder implements Function {
    private static final KaraokeListDecoder instance;

    static {
        instance = new KaraokeListDecoder();
    }

    private KaraokeListDecoder() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return TimedTextFactory.decodeKaraokeList((String) obj);
    }
}
