package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Conditions;

import rx.functions.Func1;

/**
 * Passes each state through Conditions.nonNull before it moves on. This is the same step as
 * NonNullStateFunc, in its own stateless singleton.
 */
final class NonNullFunc implements Func1<PlaybackStateCompat, PlaybackStateCompat> {

    private static final NonNullFunc INSTANCE = new NonNullFunc();

    private NonNullFunc() {
    }

    public static Func1<PlaybackStateCompat, PlaybackStateCompat> getInstance() {
        return INSTANCE;
    }

    @Override
    public PlaybackStateCompat call(PlaybackStateCompat playbackState) {
        return Conditions.nonNull(playbackState);
    }
}
