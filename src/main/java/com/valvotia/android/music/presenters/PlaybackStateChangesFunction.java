/*
 * flatMap step that maps a media controller to the browser helper's stream of playback state
 * changes for it. MusicWidgetPresenter.subscribePlaybackState applies it to the controller load,
 * so the states from the resulting stream are merged into one widget subscription.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.media.MediaBrowserHelper;

import rx.Observable;
import rx.functions.Func1;

final class PlaybackStateChangesFunction implements Func1<MediaControllerCompat, Observable<PlaybackStateCompat>> {

    private final MediaBrowserHelper helper;

    private PlaybackStateChangesFunction(MediaBrowserHelper helper) {
        this.helper = helper;
    }

    public static Func1<MediaControllerCompat, Observable<PlaybackStateCompat>> create(MediaBrowserHelper helper) {
        return new PlaybackStateChangesFunction(helper);
    }

    @Override
    public Observable<PlaybackStateCompat> call(MediaControllerCompat controllerCompat) {
        return helper.getPlaybackStateChanges(controllerCompat);
    }
}
