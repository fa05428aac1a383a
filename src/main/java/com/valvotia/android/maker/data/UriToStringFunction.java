/*
 * Stateless singleton function that turns a Uri back into its encoded string form with toString,
 * the reverse step of StringToUriFunction.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriToStringFunction implements Function<Uri, String> {

    private static final UriToStringFunction INSTANCE = new UriToStringFunction();

    private UriToStringFunction() {
    }

    public static Function<Uri, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Uri uri) {
        return uri.toString();
    }

}
