/*
 * Stateless singleton Function reading the user of a Service passed to apply(); one instance,
 * built in the static initializer, serves every caller, and bad input throws instead of returning
 * null.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Service;
import com.valvotia.internal.common.util.function.Function;

final class ServiceUserGetter implements Function {
    private static final ServiceUserGetter instance;

    static {
        instance = new ServiceUserGetter();
    }

    private ServiceUserGetter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Service) obj).getUser();
    }
}
