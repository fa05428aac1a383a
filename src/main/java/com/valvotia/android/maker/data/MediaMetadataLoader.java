/*
 * Rx mapping function bound to one MusicLibrary that turns each MediaDescriptionCompat into that
 * library's getMetadata result.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.music.MusicLibrary;

import rx.functions.Func1;

final class MediaMetadataLoader implements Func1 {
    /**
     * Each call to of makes a new loader, and the library reference stays fixed for that loader's
     * lifetime.
     */
    private final MusicLibrary library;

    public static Func1 of(MusicLibrary library) {
        return new MediaMetadataLoader(library);
    }

    private MediaMetadataLoader(MusicLibrary library) {
        this.library = library;
    }

    @Override
    public Object call(Object it) {
        return library.getMetadata((MediaDescriptionCompat) it);
    }
}
