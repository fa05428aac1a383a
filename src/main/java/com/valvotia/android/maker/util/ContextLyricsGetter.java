/*
 * Stateless singleton Function returning the lyrics of a Context; its one instance comes from
 * getInstance(), and a null or non-Context argument makes apply() throw instead of returning.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.internal.common.util.function.Function;

final class ContextLyricsGetter implements Function {
    private static final ContextLyricsGetter instance;

    static {
        instance = new ContextLyricsGetter();
    }

    private ContextLyricsGetter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Context) obj).getLyrics();
    }
}
