/*
 * Consumer bound to one fragment and one MediaItem. When it is given a Bundle, it calls
 * fragment.bindItem with the stored item and that bundle, so a Bundle that arrives later is paired
 * with an item captured earlier.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.internal.common.util.function.Consumer;

final class ItemBundleConsumer implements Consumer {

    private final MusicItemFragment fragment;
    private final MediaItem item;

    private ItemBundleConsumer(MusicItemFragment fragment, MediaItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    public static Consumer create(MusicItemFragment fragment, MediaItem item) {
        return new ItemBundleConsumer(fragment, item);
    }

    @Override
    public void accept(Object bundle) {
        fragment.bindItem(item, (Bundle) bundle);
    }
}
