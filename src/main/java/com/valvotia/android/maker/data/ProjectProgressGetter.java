/*
 * Stateless shared Function that maps a Project to the value of its getProgress call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectProgressGetter implements Function {
    private static final ProjectProgressGetter instance = new ProjectProgressGetter();

    public static Function getInstance() {
        return instance;
    }

    private ProjectProgressGetter() {
    }

    @Override
    public Object apply(Object it) {
        // Input must be a Project; any other type throws ClassCastException at the cast.
        return ((Project) it).getProgress();
    }
}
