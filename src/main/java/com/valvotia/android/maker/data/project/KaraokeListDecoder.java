/*
 * Shared, stateless function that turns an encoded karaoke String into the list
 * TimedTextFactory.decodeKaraokeList produces, for use in mapping chains.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedTextFactory;

final class KaraokeListDecoder implements Function {
    private static final KaraokeListDecoder instance = new KaraokeListDecoder();

    private KaraokeListDecoder() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object encoded) {
        // A non-String input fails this cast with a ClassCastException.
        return TimedTextFactory.decodeKaraokeList((String) encoded);
    }
}
