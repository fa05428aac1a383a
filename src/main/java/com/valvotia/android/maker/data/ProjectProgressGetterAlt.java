/*
 * Shared Function, the same in body as ProjectProgressGetter, that maps a Project to its
 * getProgress result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectProgressGetterAlt implements Function {
    /**
     * One instance is built when the class loads and is returned by every getInstance call.
     */
    private static final ProjectProgressGetterAlt instance = new ProjectProgressGetterAlt();

    public static Function getInstance() {
        return instance;
    }

    private ProjectProgressGetterAlt() {
    }

    @Override
    public Object apply(Object it) {
        return ((Project) it).getProgress();
    }
}
