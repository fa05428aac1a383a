/*
 * Contract for small playback widgets: a presenter hands each one the media controller, then
 * playback state and metadata for it to render.
 */
package com.valvotia.android.music.views;

import android.support.annotation.NonNull;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public interface MusicWidgetView extends MusicBrowserView {
    void showController(@NonNull MediaControllerCompat controller);

    void showPlaybackState(@NonNull PlaybackStateCompat state);

    void showMetadata(@NonNull MediaMetadataCompat metadata);
}
