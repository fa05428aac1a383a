/*
 * For each SpotifyService, returns library.loadMyLibrary of it, using the SpotifyLibrary given to
 * create.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Func1;

final class LibraryServiceFunction implements Func1 {
    private final SpotifyLibrary library;

    private LibraryServiceFunction(SpotifyLibrary library) {
        this.library = library;
    }

    public static Func1 create(SpotifyLibrary library) {
        return new LibraryServiceFunction(library);
    }

    @Override
    public Object call(Object input) {
        // Any input that is not a SpotifyService fails this cast with ClassCastException.
        return library.loadMyLibrary((SpotifyService) input);
    }
}
