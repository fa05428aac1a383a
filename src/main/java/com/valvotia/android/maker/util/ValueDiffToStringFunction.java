/*
 * Stateless singleton Function returning ValueDiff.toString(), which re-reads both suppliers each
 * call; for example label x with values 1 and 2 gives ValueDiff["x": "1" -> "2"].
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class ValueDiffToStringFunction implements Function {
    private static final ValueDiffToStringFunction instance;

    static {
        instance = new ValueDiffToStringFunction();
    }

    private ValueDiffToStringFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((ValueDiff) obj).toString();
    }
}
