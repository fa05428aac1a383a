/*
 * Rx filter predicate that keeps an optional library only when it holds a value, so unwrapping
 * steps later in the stream see only present ones.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class LibraryPresentFilter implements Func1<Optional<MusicLibrary>, Boolean> {

    private static final LibraryPresentFilter INSTANCE = new LibraryPresentFilter();

    private LibraryPresentFilter() {
    }

    public static Func1<Optional<MusicLibrary>, Boolean> create() {
        return INSTANCE;
    }

    @Override
    public Boolean call(final Optional<MusicLibrary> optionalLibrary) {
        // Autoboxed to true for a present library and false for an empty one, which the filter
        // then drops.
        return optionalLibrary.isPresent();
    }
}
