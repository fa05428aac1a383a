/*
 * Same mapping as UriPathFunction but for the internal Function interface: it returns the Uri's
 * decoded path, or null when the Uri has none.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriToPathFunction implements Function<Uri, String> {

    private static final UriToPathFunction INSTANCE = new UriToPathFunction();

    private UriToPathFunction() {
    }

    public static Function<Uri, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Uri uri) {
        return uri.getPath();
    }

}
