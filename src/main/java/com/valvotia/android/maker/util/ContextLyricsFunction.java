/*
 * Stateless singleton Function that reads getLyrics() from a Context; the shared instance is built
 * once in the static initializer, and null input throws NullPointerException, non-Context input
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextLyricsFunction implements Function {
    private static final ContextLyricsFunction instance;

    static {
        instance = new ContextLyricsFunction();
    }

    private ContextLyricsFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getLyrics();
    }
}
