/*
 * Singleton Function that reads the EXTRA_ROOT_ID string from a Bundle, returning null when the
 * key is missing; MusicBrowserActivity maps the launch Intent's extras through it.
 */
package com.valvotia.android.music.activities;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class RootIdExtractor implements Function {

    private static final RootIdExtractor INSTANCE = new RootIdExtractor();

    private RootIdExtractor() {

    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object bundle) {
        return ((Bundle) bundle).getString(MusicBrowserActivity.EXTRA_ROOT_ID);
    }
}
