package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Conditions;

import rx.functions.Func1;

/**
 * Filter that lets a state pass only when Conditions.nonNull holds for it. This is the same step
 * as NonNullStateFunc, in its own stateless singleton.
 */
final class NonNullFunc implements Func1<PlaybackStateCompat, Boolean> {

    private static final NonNullFunc INSTANCE = new NonNullFunc();

    private NonNullFunc() {
    }

    public static Func1<PlaybackStateCompat, Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean call(PlaybackStateCompat playbackState) {
        return Conditions.nonNull(playbackState);
    }
}
