/*
 * Rx callback for the widget presenter's metadata stream that passes each metadata update to the
 * widget view. It runs on the main thread because the presenter observes on it before subscribing.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.android.music.views.MusicWidgetView;

import rx.functions.Action1;

final class MetadataAction implements Action1<MediaMetadataCompat> {

    private final MusicWidgetView view;

    private MetadataAction(MusicWidgetView view) {
        this.view = view;
    }

    public static Action1<MediaMetadataCompat> create(MusicWidgetView view) {
        return new MetadataAction(view);
    }

    @Override
    public void call(MediaMetadataCompat metadata) {
        view.showMetadata(metadata);
    }
}
