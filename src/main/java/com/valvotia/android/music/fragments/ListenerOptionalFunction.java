package com.valvotia.android.music.fragments;

import com.valvotia.android.music.MusicBrowserListener;
import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

/**
 * Singleton Rx Func1 that wraps its input, cast to MusicBrowserListener, in an Optional, so a
 * stream of possibly null listeners becomes a stream of Optional values.
 */
final class ListenerOptionalFunction implements Func1 {

    private static final ListenerOptionalFunction INSTANCE = new ListenerOptionalFunction();

    private ListenerOptionalFunction() {

    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object listener) {
        return Optional.ofNullable((MusicBrowserListener) listener);
    }
}
