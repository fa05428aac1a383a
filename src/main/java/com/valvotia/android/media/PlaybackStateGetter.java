/*
 * Stateless Function, shared through one eager singleton, that reads a MediaControllerCompat's
 * current playback state.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.internal.common.util.function.Function;

final class PlaybackStateGetter implements Function {
    private final static PlaybackStateGetter instance = new PlaybackStateGetter();
    
    private PlaybackStateGetter() { }
    
    public static Function getInstance() {
        return instance;
    }
    
    @Override
    public Object apply(Object controller) {
        // Returns getPlaybackState() as is; a non-controller argument throws ClassCastException.
        return ((MediaControllerCompat) controller).getPlaybackState();
    }
    
}
