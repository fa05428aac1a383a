/*
 * Binds a MusicProviderHelper into a function that maps a string to the matching MusicLibrary,
 * wrapped in Optional, so the lookup can be passed around as a value.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.music.MusicLibrary;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

final class LibraryLookup implements Function<String, Optional<MusicLibrary>> {

    private final MusicProviderHelper helper;

    private LibraryLookup(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Function<String, Optional<MusicLibrary>> create(MusicProviderHelper helper) {
        return new LibraryLookup(helper);
    }

    @Override
    public Optional<MusicLibrary> apply(String s) {
        // The Optional comes straight from the helper's getLibrary, so the empty case and any
        // exceptions come from the helper; this class adds no caching or checks.
        return helper.getLibrary(s);
    }
}
