/*
 * Shared stateless Rx mapping function, the same in body as ComposeMetadataProject, that passes a
 * MediaMetadataCompat to ProjectUtils.compose.
 */
package com.valvotia.android.maker.data;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.android.maker.util.ProjectUtils;

import rx.functions.Func1;

final class ComposeMetadataProjectAlt implements Func1 {
    private static final ComposeMetadataProjectAlt instance = new ComposeMetadataProjectAlt();

    public static Func1 getInstance() {
        return instance;
    }

    private ComposeMetadataProjectAlt() {
    }

    @Override
    public Object call(Object it) {
        // Input must be a MediaMetadataCompat; any other type throws ClassCastException.
        return ProjectUtils.compose((MediaMetadataCompat) it);
    }
}
