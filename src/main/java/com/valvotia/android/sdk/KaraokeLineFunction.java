/*
 * Stateless singleton function that maps a TimedText to the zero-based line of its last timed
 * karaoke entry, or to -1 when no entry carries a time.
 */
package com.valvotia.android.sdk;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class KaraokeLineFunction implements Function {
    private static final Function INSTANCE = new KaraokeLineFunction();

    private KaraokeLineFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object text) {
        return TimedTextUtils.lastKaraokeLine((TimedText) text);
    }
}
