/*
 * Reads a MusicProvider's getColor value, using one shared, stateless instance as a mapping
 * function.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

final class MusicProviderColorMapper implements Function {
    private static final MusicProviderColorMapper INSTANCE = new MusicProviderColorMapper();

    private MusicProviderColorMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // Any input that is not a MusicProvider throws ClassCastException.
        return ((MusicProvider) o).getColor();
    }
}
