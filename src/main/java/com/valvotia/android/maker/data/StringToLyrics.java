/*
 * Stateless shared Function that wraps a String in a new Lyrics through its constructor.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class StringToLyrics implements Function {
    private static final StringToLyrics instance = new StringToLyrics();

    public static Function getInstance() {
        return instance;
    }

    private StringToLyrics() {
    }

    @Override
    public Object apply(Object it) {
        // A new Lyrics is created on each call, and an input that is not a String throws
        // ClassCastException.
        return new Lyrics((String) it);
    }
}
