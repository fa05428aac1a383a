package com.valvotia.android.music;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Holds no fields, so one shared instance serves every caller. Maps a custom action to its action
 * name.
 */
final class CustomActionNameMapper implements Function<PlaybackStateCompat.CustomAction, String> {

    private static final CustomActionNameMapper INSTANCE = new CustomActionNameMapper();

    private CustomActionNameMapper() {
    }

    public static Function<PlaybackStateCompat.CustomAction, String> create() {
        return INSTANCE;
    }

    @Override
    public String apply(final PlaybackStateCompat.CustomAction customAction) {
        return customAction.getAction();
    }
}
