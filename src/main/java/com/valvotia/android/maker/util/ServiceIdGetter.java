/*
 * Stateless singleton Function reading the id of a Service passed to apply(); shared by all
 * callers, it throws on null or non-Service input instead of returning null.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceIdGetter implements Function {
    private static final ServiceIdGetter instance;

    static {
        instance = new ServiceIdGetter();
    }

    private ServiceIdGetter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getId();
    }
}
