package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.models.Copyright;

final class CopyrightFunction implements Function {
    private static final CopyrightFunction INSTANCE = new CopyrightFunction();

    private CopyrightFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        return SpotifyUtils.copyrightToBundle((Copyright) input);
    }
}
