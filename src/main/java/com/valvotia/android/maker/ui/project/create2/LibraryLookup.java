package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.function.Function;

/**
 * Looks up a library by the given string through the held MusicProviderHelper, once per call and
 * without caching.
 */
final class LibraryLookup implements Function<String, Object> {

    private final MusicProviderHelper helper;

    private LibraryLookup(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Function<String, Object> create(MusicProviderHelper helper) {
        return new LibraryLookup(helper);
    }

    @Override
    public Object apply(String s) {
        return helper.getLibrary(s);
    }
}
