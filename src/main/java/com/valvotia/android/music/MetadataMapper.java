/*
 * Function that asks a given library for the metadata of the description fixed at creation and
 * wraps the answer in an Optional. It implements the internal Function interface, so it fits
 * apply-based callers.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

final class MetadataMapper implements Function<MusicLibrary, Optional<MediaMetadataCompat>> {

    private final MediaDescriptionCompat description;

    private MetadataMapper(MediaDescriptionCompat description) {
        this.description = description;
    }

    public static Function<MusicLibrary, Optional<MediaMetadataCompat>> create(MediaDescriptionCompat description) {
        return new MetadataMapper(description);
    }

    @Override
    public Optional<MediaMetadataCompat> apply(final MusicLibrary library) {
        // Each apply asks the library passed in afresh with the same stored description, so one
        // mapper can be applied to several libraries in turn.
        return Optional.ofNullable(library.getMetadata(description));
    }
}
