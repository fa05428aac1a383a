/*
 * Predicate over music providers that asks each one whether it knows the media ID fixed at
 * creation, so providers can be filtered by that ID.
 */
package com.valvotia.android.music;

import com.valvotia.internal.common.util.function.Predicate;

final class MediaIdMatcher implements Predicate<MusicProvider> {

    private final String mediaId;

    private MediaIdMatcher(String mediaId) {
        this.mediaId = mediaId;
    }

    public static Predicate<MusicProvider> create(String mediaId) {
        return new MediaIdMatcher(mediaId);
    }

    @Override
    public boolean test(final MusicProvider provider) {
        return provider.knows(mediaId);
    }
}
