/*
 * Holds a SpotifyLibrary and a query, and for each SpotifyService it is applied to, returns
 * library.resolveItem for that query.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.SpotifyService;

final class LibraryQueryFunction implements Function {
    private final SpotifyLibrary library;
    /**
     * Fixed at creation, so each call resolves the same query, only against the service it is
     * given.
     */
    private final String query;

    private LibraryQueryFunction(SpotifyLibrary library, String query) {
        this.library = library;
        this.query = query;
    }

    public static Function create(SpotifyLibrary library, String query) {
        return new LibraryQueryFunction(library, query);
    }

    @Override
    public Object apply(Object input) {
        // Input that is not a SpotifyService throws ClassCastException.
        return library.resolveItem(query, (SpotifyService) input);
    }
}
