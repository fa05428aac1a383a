/*
 * Stateless function that reads the library out of a music provider, shared as one instance; it
 * implements the internal Function interface, not an Rx Func1, so it fits apply-based callers.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Function;

final class LibrarySelector implements Function<MusicProvider, MusicLibrary> {

    private static final LibrarySelector INSTANCE = new LibrarySelector();

    private LibrarySelector() {
    }

    public static Function<MusicProvider, MusicLibrary> create() {
        return INSTANCE;
    }

    @Override
    public MusicLibrary apply(final MusicProvider provider) {
        return provider.getLibrary();
    }
}
