package com.valvotia.android.music;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.function.Function;

final class MetadataDescriptionFunc implements Function {
    private static final MetadataDescriptionFunc instance = new MetadataDescriptionFunc();

    private MetadataDescriptionFunc() {
    }

    public static Function get() {
        return instance;
    }

    @Override 
    public Object apply(Object metadata) {
        // Cast the input parameter to MediaMetadataCompat
        // Turns each MediaMetadataCompat into its description via MusicUtils; stateless, so the
        // single shared instance is reused.
        return MusicUtils.getDescription((MediaMetadataCompat) metadata);
    }
}
