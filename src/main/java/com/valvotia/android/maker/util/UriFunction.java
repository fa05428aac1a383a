/*
 * A stateless singleton Function that hands a Uri to IntentUtils.view and returns its result.
 */
package com.valvotia.android.maker.util;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Function;

final class UriFunction implements Function {

    private static final UriFunction INSTANCE = new UriFunction();

    private UriFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Null passes the cast unchanged, while any non-Uri argument throws ClassCastException.
        return IntentUtils.view.apply((Uri) arg);
    }
}
