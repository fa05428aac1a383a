/*
 * Stateless singleton Function that returns getUser() of a Service; the instance is created once
 * at class load, and null input throws NullPointerException, non-Service input ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceUserExtractor implements Function {
    private static final ServiceUserExtractor instance;

    static {
        instance = new ServiceUserExtractor();
    }

    private ServiceUserExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getUser();
    }
}
