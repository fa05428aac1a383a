/*
 * Stateless singleton Function mapping a Service to its id; getInstance() always returns the same
 * object, and a null or wrongly typed argument makes apply() throw.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceIdFunction implements Function {
    private static final ServiceIdFunction instance;

    static {
        instance = new ServiceIdFunction();
    }

    private ServiceIdFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getId();
    }
}
