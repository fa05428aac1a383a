/*
 * Stateless singleton Function that returns getKaraokes() of a Lyrics; the instance is built once
 * at class load, and null input throws NullPointerException while non-Lyrics input throws
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsKaraokesFunction implements Function {
    private static final LyricsKaraokesFunction instance;

    static {
        instance = new LyricsKaraokesFunction();
    }

    private LyricsKaraokesFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Lyrics) obj).getKaraokes();
    }
}
