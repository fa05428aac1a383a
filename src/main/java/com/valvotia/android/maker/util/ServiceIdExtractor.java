/*
 * Stateless singleton Function that returns getId() of a Service; the one instance comes from the
 * static initializer, and null input throws NullPointerException, non-Service input
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceIdExtractor implements Function {
    private static final ServiceIdExtractor instance;

    static {
        instance = new ServiceIdExtractor();
    }

    private ServiceIdExtractor() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getId();
    }
}
