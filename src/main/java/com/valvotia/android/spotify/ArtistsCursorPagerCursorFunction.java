/*
 * Used as an RxJava Func1, takes an ArtistsCursorPager and returns its artists field.
 */
package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.models.ArtistsCursorPager;

import rx.functions.Func1;

final class ArtistsCursorPagerCursorFunction implements Func1 {
    /**
     * Holds no state, so one instance is shared.
     */
    private static final ArtistsCursorPagerCursorFunction INSTANCE = new ArtistsCursorPagerCursorFunction();

    private ArtistsCursorPagerCursorFunction() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object input) {
        // The field is returned itself, not copied, and a null field comes back as null.
        return ((ArtistsCursorPager) input).artists;
    }
}
