/*
 * A stateless singleton Function that hands a String to IntentUtils.searchGoogle and returns its
 * result.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class StringLookupFunction implements Function {

    private static final StringLookupFunction INSTANCE = new StringLookupFunction();

    private StringLookupFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Null passes the cast unchanged, while any non-String argument throws ClassCastException.
        return IntentUtils.searchGoogle.apply((String) arg);
    }
}
