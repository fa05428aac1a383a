/*
 * A stateless singleton Function that hands a String to IntentUtils.searchWeb and returns its
 * result.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class StringFunction implements Function {

    private static final StringFunction INSTANCE = new StringFunction();

    private StringFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object arg) {
        // Null passes the cast unchanged, while any non-String argument throws ClassCastException.
        return IntentUtils.searchWeb.apply((String) arg);
    }
}
