package com.valvotia.android.spotify.playback;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Conditions;

import rx.functions.Func1;

/**
 * Routes each state through Conditions.nonNull and returns the result. It behaves the same as
 * NonNullFunc but is kept as a separate singleton.
 */
final class NonNullStateFunc implements Func1<PlaybackStateCompat, PlaybackStateCompat> {

    private static final NonNullStateFunc INSTANCE = new NonNullStateFunc();

    private NonNullStateFunc() {
    }

    public static Func1<PlaybackStateCompat, PlaybackStateCompat> getInstance() {
        return INSTANCE;
    }

    @Override
    public PlaybackStateCompat call(PlaybackStateCompat playbackState) {
        return Conditions.nonNull(playbackState);
    }
}
