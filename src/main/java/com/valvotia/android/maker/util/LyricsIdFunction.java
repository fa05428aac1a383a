/*
 * Stateless singleton Function mapping a Lyrics to its id; getInstance() always returns the same
 * object, and a null or wrongly typed argument makes apply() throw rather than return.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsIdFunction implements Function {
    private static final LyricsIdFunction instance;

    static {
        instance = new LyricsIdFunction();
    }

    private LyricsIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Lyrics) obj).getId();
    }
}
