/*
 * Maps a MusicProvider to the value of its getColor, using one shared, stateless instance.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

final class MusicProviderColorFunction implements Function {
    private static final MusicProviderColorFunction INSTANCE = new MusicProviderColorFunction();

    private MusicProviderColorFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // The input must be a MusicProvider; any other type fails the cast.
        return ((MusicProvider) o).getColor();
    }
}
