/*
 * Stateless Rx mapping from a music provider to its library, shared as one instance; the Func1
 * counterpart of LibrarySelector.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class ProviderLibraryMapper implements Func1<MusicProvider, MusicLibrary> {

    private static final ProviderLibraryMapper INSTANCE = new ProviderLibraryMapper();

    private ProviderLibraryMapper() {
    }

    public static Func1<MusicProvider, MusicLibrary> create() {
        return INSTANCE;
    }

    @Override
    public MusicLibrary call(final MusicProvider provider) {
        // Returns whatever getLibrary gives, without wrapping.
        return provider.getLibrary();
    }
}
