/*
 * Consumer, the same in body as ProjectProgressSetter, that hands each accepted Integer to
 * setProgress on the Project given to of.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

final class ProjectProgressSetterAlt implements Consumer<Integer> {
    /**
     * Fixed at construction, so every accept updates the same Project.
     */
    private final Project project;

    public static Consumer<Integer> of(Project project) {
        return new ProjectProgressSetterAlt(project);
    }

    private ProjectProgressSetterAlt(Project project) {
        this.project = project;
    }

    @Override
    public void accept(Integer it) {
        project.setProgress(it);
    }
}
