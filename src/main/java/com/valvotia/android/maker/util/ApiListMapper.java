/*
 * Stateless singleton Function that casts its input to List and returns whatever
 * ApiUtils.convertList produces from it; a non-List input throws ClassCastException before that
 * call.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

import java.util.List;

final class ApiListMapper implements Function {
    private static final ApiListMapper instance;

    static {
        instance = new ApiListMapper();
    }

    private ApiListMapper() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ApiUtils.convertList((List) obj);
    }
}
