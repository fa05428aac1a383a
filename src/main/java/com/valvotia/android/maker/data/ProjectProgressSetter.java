/*
 * Consumer bound to one Project that passes each accepted Integer to that project's setProgress.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

final class ProjectProgressSetter implements Consumer<Integer> {
    /**
     * Each call to of creates a new setter, and each setter acts only on the Project it was given.
     */
    private final Project project;

    public static Consumer<Integer> of(Project project) {
        return new ProjectProgressSetter(project);
    }

    private ProjectProgressSetter(Project project) {
        this.project = project;
    }

    @Override
    public void accept(Integer it) {
        project.setProgress(it);
    }
}
