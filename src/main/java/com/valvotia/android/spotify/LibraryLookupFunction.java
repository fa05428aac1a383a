/*
 * Looks up each String key through library.resolverFor, using the SpotifyLibrary fixed at
 * creation.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

final class LibraryLookupFunction implements Function {
    private final SpotifyLibrary library;

    private LibraryLookupFunction(SpotifyLibrary library) {
        this.library = library;
    }

    public static Function create(SpotifyLibrary library) {
        return new LibraryLookupFunction(library);
    }

    @Override
    public Object apply(Object input) {
        // Non-String input fails the cast; a null passes the cast and reaches resolverFor as null.
        return library.resolverFor((String) input);
    }
}
