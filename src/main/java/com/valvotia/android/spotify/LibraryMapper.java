/*
 * Maps an emitted SpotifyService to the result of loadMe on the SpotifyLibrary captured at
 * creation, so a stream of services can be chained into that library call. A non-SpotifyService
 * input fails the cast.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Func1;

final class LibraryMapper implements Func1 {
    private final SpotifyLibrary library;

    private LibraryMapper(SpotifyLibrary _library) {
        this.library = _library;
    }

    public static Func1 create(SpotifyLibrary library) {
        return new LibraryMapper(library);
    }

    @Override
    public Object call(Object service) {
        return library.loadMe((SpotifyService) service);
    }
}
