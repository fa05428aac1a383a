/*
 * Consumer bound to a MusicItemFragment that casts each value to Uri and asks that fragment to
 * load artwork from it; a non-Uri value fails with ClassCastException.
 */
package com.valvotia.android.music.fragments;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Consumer;

final class UriConsumer implements Consumer {

    private final MusicItemFragment fragment;

    private UriConsumer(MusicItemFragment fragment) {
        this.fragment = fragment;
    }

    public static Consumer create(MusicItemFragment fragment) {
        return new UriConsumer(fragment);
    }

    @Override
    public void accept(Object iconUri) {
        fragment.loadArtwork((Uri) iconUri);
    }
}
