/*
 * Rx mapping that resolves a media description to its metadata through the provider helper,
 * yielding an Optional so a missing result can be filtered out downstream before
 * OptionalValueGetter unwraps it.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class MetadataFromDescription implements Func1<MediaDescriptionCompat, Optional<MediaMetadataCompat>> {

    /**
     * Held for the life of this function and consulted once per description passed in.
     */
    private final MusicProviderHelper helper;

    private MetadataFromDescription(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Func1<MediaDescriptionCompat, Optional<MediaMetadataCompat>> create(MusicProviderHelper helper) {
        return new MetadataFromDescription(helper);
    }

    @Override
    public Optional<MediaMetadataCompat> call(final MediaDescriptionCompat description) {
        return helper.getMetadata(description);
    }
}
