/*
 * Stateless singleton Function that casts its input to Search.Model.Song from the API client and
 * returns ApiUtils.asProject of it; any other input type throws ClassCastException before
 * conversion.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.function.Function;

final class SongToProjectFunction implements Function {
    private static final SongToProjectFunction instance;

    static {
        instance = new SongToProjectFunction();
    }

    private SongToProjectFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ApiUtils.asProject((Search.Model.Song) obj);
    }
}
