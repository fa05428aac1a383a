/*
 * Singleton function that splits a TimedText into line pieces at each line feed, passing -1 as the
 * limit as TimedLyrics.fromSong does.
 */
package com.valvotia.android.sdk;

import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class TimedTextAccessFunction implements Function {
    private static final Function INSTANCE = new TimedTextAccessFunction();

    private TimedTextAccessFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object text) {
        return ((TimedText) text).split(Strings.LF, -1);
    }
}
