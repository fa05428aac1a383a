/*
 * Stateless Rx mapping that extracts the library from an Optional through get, with one shared
 * instance; it does the same job as LibraryUnwrapper.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalLibraryUnwrapper implements Func1<Optional<MusicLibrary>, MusicLibrary> {

    private static final OptionalLibraryUnwrapper INSTANCE = new OptionalLibraryUnwrapper();

    private OptionalLibraryUnwrapper() {
    }

    public static Func1<Optional<MusicLibrary>, MusicLibrary> create() {
        return INSTANCE;
    }

    @Override
    public MusicLibrary call(final Optional<MusicLibrary> optionalLibrary) {
        // Calls get without checking presence, so the stream must drop empty values first, as
        // LibraryPresentFilter does.
        return optionalLibrary.get();
    }

}
