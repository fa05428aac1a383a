/*
 * Stateless singleton function that parses each string into an Android Uri with Uri.parse, which
 * does not check that the string is well formed.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class StringToUriFunction implements Function<String, Uri> {

    private static final StringToUriFunction INSTANCE = new StringToUriFunction();

    private StringToUriFunction() {
    }

    public static Function<String, Uri> getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri apply(String it) {
        return Uri.parse(it);
    }

}
