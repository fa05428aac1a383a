/*
 * Stateless singleton Function mapping a Service to its user; getInstance() always hands out the
 * same object, and a null or wrongly typed argument makes apply() throw rather than return.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceUserFunction implements Function {
    private static final ServiceUserFunction instance;

    static {
        instance = new ServiceUserFunction();
    }

    private ServiceUserFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getUser();
    }
}
