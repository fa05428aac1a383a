package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Func1;

/**
 * The library is fixed at creation. Each SpotifyService is passed with it to
 * SpotifyLibrary.loadMe, and other input types fail the cast.
 */
final class LibraryPagerFunction implements Func1 {
    private final SpotifyLibrary library;

    private LibraryPagerFunction(SpotifyLibrary library) {
        this.library = library;
    }

    public static Func1 create(SpotifyLibrary library) {
        return new LibraryPagerFunction(library);
    }

    @Override
    public Object call(Object service) {
        return library.loadMe((SpotifyService) service);
    }
}
