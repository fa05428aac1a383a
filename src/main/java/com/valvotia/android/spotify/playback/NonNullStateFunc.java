package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Conditions;

import rx.functions.Func1;

/**
 * Filter that lets a state pass only when Conditions.nonNull holds for it. It behaves the same as
 * NonNullFunc but is kept as a separate singleton.
 */
final class NonNullStateFunc implements Func1<PlaybackStateCompat, Boolean> {

    private static final NonNullStateFunc INSTANCE = new NonNullStateFunc();

    private NonNullStateFunc() {
    }

    public static Func1<PlaybackStateCompat, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(PlaybackStateCompat playbackState) {
        return Conditions.nonNull(playbackState);
    }
}
