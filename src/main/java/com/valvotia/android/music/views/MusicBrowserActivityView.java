/*
 * Declares the view for a screen that is handed a media controller, always on the UI thread.
 */
package com.valvotia.android.music.views;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v4.media.session.MediaControllerCompat;

public interface MusicBrowserActivityView extends MusicBrowserView {
    @UiThread
    void showController(@NonNull MediaControllerCompat controller);
}
