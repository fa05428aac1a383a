/*
 * Singleton function that gets a Project's timed text by delegating to ProjectUtils.getTimedText.
 * Passing anything but a Project fails with ClassCastException at the cast.
 */
package com.valvotia.android.sdk;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.function.Function;

final class ProjectTimedTextFunction implements Function {
    private static final Function INSTANCE = new ProjectTimedTextFunction();

    private ProjectTimedTextFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object project) {
        return ProjectUtils.getTimedText((Project) project);
    }
}
