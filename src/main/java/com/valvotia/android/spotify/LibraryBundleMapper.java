/*
 * Adapts a Bundle into a child loader by calling createChildLoader on the captured SpotifyLibrary.
 * SpotifyLibrary keeps one as childLoaders and applies it to the bundle of each loadChildren call.
 */
package com.valvotia.android.spotify;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class LibraryBundleMapper implements Function {
    private final SpotifyLibrary library;

    private LibraryBundleMapper(SpotifyLibrary library) {
        this.library = library;
    }

    public static Function create(SpotifyLibrary library) {
        return new LibraryBundleMapper(library);
    }

    @Override
    public Object apply(Object o) {
        return this.library.createChildLoader((Bundle)o);
    }
}
