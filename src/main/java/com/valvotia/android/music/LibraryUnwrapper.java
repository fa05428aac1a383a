/*
 * Stateless Rx mapping that pulls the library out of an Optional; one shared instance serves all
 * callers.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class LibraryUnwrapper implements Func1<Optional<MusicLibrary>, MusicLibrary> {

    private static final LibraryUnwrapper INSTANCE = new LibraryUnwrapper();

    private LibraryUnwrapper() {
    }

    public static Func1<Optional<MusicLibrary>, MusicLibrary> create() {
        return INSTANCE;
    }

    @Override
    public MusicLibrary call(final Optional<MusicLibrary> optionalLibrary) {
        // No isPresent check happens here, so a presence filter such as LibraryPresentFilter has
        // to run earlier in the stream.
        return optionalLibrary.get();
    }
}
