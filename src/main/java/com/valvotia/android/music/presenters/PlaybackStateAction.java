/*
 * Rx callback for the widget's playback state stream that passes each state update to the widget
 * view. The presenter observes on the main thread before this callback runs.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.music.views.MusicWidgetView;

import rx.functions.Action1;

final class PlaybackStateAction implements Action1<PlaybackStateCompat> {

    private final MusicWidgetView view;

    private PlaybackStateAction(MusicWidgetView view) {
        this.view = view;
    }

    public static Action1<PlaybackStateCompat> create(MusicWidgetView view) {
        return new PlaybackStateAction(view);
    }

    @Override
    public void call(PlaybackStateCompat playbackState) {
        view.showPlaybackState(playbackState);
    }
}
