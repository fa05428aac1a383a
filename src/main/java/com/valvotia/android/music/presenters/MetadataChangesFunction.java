/*
 * flatMap step that turns a media controller into its stream of metadata changes, delegating to
 * the browser helper it was created with. MusicWidgetPresenter applies it to the output of
 * loadController, so each emitted controller yields a metadata stream that is merged into the
 * widget's single subscription.
 */
package com.valvotia.android.music.presenters;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.media.MediaBrowserHelper;

import rx.Observable;
import rx.functions.Func1;

final class MetadataChangesFunction implements Func1<MediaControllerCompat, Observable<MediaMetadataCompat>> {

    private final MediaBrowserHelper helper;

    private MetadataChangesFunction(MediaBrowserHelper helper) {
        this.helper = helper;
    }

    public static Func1<MediaControllerCompat, Observable<MediaMetadataCompat>> create(MediaBrowserHelper helper) {
        return new MetadataChangesFunction(helper);
    }

    @Override
    public Observable<MediaMetadataCompat> call(MediaControllerCompat controllerCompat) {
        return helper.getMetadataChanges(controllerCompat);
    }
}
