/*
 * Stateless RxJava singleton that maps a Uri to its decoded path through getPath, which is null
 * when the Uri has no path.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;

import rx.functions.Func1;

final class UriPathFunction implements Func1<Uri, String> {

    private static final UriPathFunction INSTANCE = new UriPathFunction();

    private UriPathFunction() {
    }

    public static Func1<Uri, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String call(Uri it) {
        return it.getPath();
    }

}
