/*
 * Stateless Rx mapping that unwraps optional metadata to the metadata itself, with one instance
 * handed out by create to every caller.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class OptionalValueGetter implements Func1<Optional<MediaMetadataCompat>, MediaMetadataCompat> {

    private static final OptionalValueGetter INSTANCE = new OptionalValueGetter();

    private OptionalValueGetter() {
    }

    public static Func1<Optional<MediaMetadataCompat>, MediaMetadataCompat> create() {
        return INSTANCE;
    }

    @Override
    public MediaMetadataCompat call(final Optional<MediaMetadataCompat> optionalMetadata) {
        // No presence check happens here, so empty optionals need to be filtered out before this
        // step of the stream.
        return optionalMetadata.get();
    }

}
