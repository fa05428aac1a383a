/*
 * Stateless shared Function that maps a MusicProvider to the value of its getLibrary call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

final class LibraryGetter implements Function {
    private static final LibraryGetter instance = new LibraryGetter();

    public static Function getInstance() {
        return instance;
    }

    private LibraryGetter() {
    }

    @Override
    public Object apply(Object it) {
        // Input must be a MusicProvider, or the cast throws.
        return ((MusicProvider) it).getLibrary();
    }
}
