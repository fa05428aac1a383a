/*
 * Shared stateless Rx mapping function that builds its result from a MediaMetadataCompat through
 * ProjectUtils.compose.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.android.maker.util.ProjectUtils;

import rx.functions.Func1;

final class ComposeMetadataProject implements Func1 {
    /**
     * Created once when the class loads, and the private constructor keeps getInstance returning
     * this single object.
     */
    private static final ComposeMetadataProject instance = new ComposeMetadataProject();

    public static Func1 getInstance() {
        return instance;
    }

    private ComposeMetadataProject() {
    }

    @Override
    public Object call(Object it) {
        return ProjectUtils.compose((MediaMetadataCompat) it);
    }
}
