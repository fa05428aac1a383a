package com.valvotia.android.music;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriCommandPreparer implements Function {
    private static final UriCommandPreparer instance = new UriCommandPreparer();

    private UriCommandPreparer() {
    }

    public static Function get() {
        return instance;
    }

    @Override 
    public Object apply(Object uri) {
        // Cast the input parameter to Uri type
        // Returns a Command, the type PlaybackCommandConsumer accepts, so the two can be chained.
        return MusicPlayback.Command.prepare((Uri) uri);
    }
}
