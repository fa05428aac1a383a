/*
 * Stateless mapping step in MusicItemPresenter's paging-token extraction that turns a media item
 * into its description. It is the first hop of the item, then description, then extras, then token
 * chain.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

final class GetDescriptionFunction implements Function<MediaItem, MediaDescriptionCompat> {

    private static final GetDescriptionFunction INSTANCE = new GetDescriptionFunction();

    private GetDescriptionFunction() {
    }

    public static Function<MediaItem, MediaDescriptionCompat> getInstance() {
        return INSTANCE;
    }

    @Override
    public MediaDescriptionCompat apply(MediaItem mediaItem) {
        return mediaItem.getDescription();
    }
}
