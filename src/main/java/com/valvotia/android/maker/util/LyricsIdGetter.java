/*
 * Stateless singleton Function reading the id of a Lyrics passed to apply(); shared by all
 * callers, it throws on null or non-Lyrics input instead of returning null.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdGetter implements Function {
    private static final LyricsIdGetter instance;

    static {
        instance = new LyricsIdGetter();
    }

    private LyricsIdGetter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Lyrics) obj).getId();
    }
}
