package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

final class ProjectStringFunction implements Function {
    private static final ProjectStringFunction instance;

    static {
        instance = new ProjectStringFunction();
    }

    private ProjectStringFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        // Only String input is accepted; other CharSequence types throw ClassCastException before
        // ProjectUtils.wrap runs.
        return ProjectUtils.wrap((String) obj);
    }
}
