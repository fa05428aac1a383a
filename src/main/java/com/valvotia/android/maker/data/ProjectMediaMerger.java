/*
 * Stateless shared four-argument Rx function that combines a Project, a media description, an
 * Optional and a media item through the static DefaultDataManager.applySpotifyLyrics.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func4;

final class ProjectMediaMerger implements Func4 {
    private static final ProjectMediaMerger instance = new ProjectMediaMerger();

    public static Func4 getInstance() {
        return instance;
    }

    private ProjectMediaMerger() {
    }

    @Override
    public Object call(Object project, Object description, Object music, Object item) {
        // The arguments are cast in a fixed order (Project, MediaDescriptionCompat, Optional,
        // MediaItem), so a source combined in a different position throws ClassCastException.
        return DefaultDataManager.applySpotifyLyrics((Project) project, (MediaDescriptionCompat) description,
                (Optional) music, (MediaBrowserCompat.MediaItem) item);
    }
}
