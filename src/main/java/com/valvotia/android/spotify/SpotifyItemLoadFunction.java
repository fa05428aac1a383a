/*
 * Calls loadItem on each SpotifyItem and returns its result, using one shared stateless instance.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.model.SpotifyItem;

import rx.functions.Func1;

final class SpotifyItemLoadFunction implements Func1 {
    private static final SpotifyItemLoadFunction INSTANCE = new SpotifyItemLoadFunction();

    private SpotifyItemLoadFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // Any input that is not a SpotifyItem throws ClassCastException before loadItem is called.
        return ((SpotifyItem) input).loadItem();
    }
}
