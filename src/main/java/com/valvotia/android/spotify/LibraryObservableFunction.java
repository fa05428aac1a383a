package com.valvotia.android.spotify;

import rx.Observable;
import rx.functions.Func1;

/**
 * The library is fixed at creation. Each incoming Observable is passed with it to
 * SpotifyLibrary.identity.
 */
final class LibraryObservableFunction implements Func1 {
    private final SpotifyLibrary library;

    private LibraryObservableFunction(SpotifyLibrary library) {
        this.library = library;
    }

    public static Func1 create(SpotifyLibrary library) {
        return new LibraryObservableFunction(library);
    }

    @Override
    public Object call(Object input) {
        return library.identity((Observable) input);
    }
}
