package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

/**
 * Consumer that applies each received String to the captured Project through a
 * DefaultProjectHelper static method. Non-String values fail the cast.
 */
final class ProjectStringConsumer implements Consumer {
    private final Project project;

    private ProjectStringConsumer(Project project) {
        this.project = project;
    }

    public static Consumer create(Project project) {
        return new ProjectStringConsumer(project);
    }

    @Override
    public void accept(Object value) {
        DefaultProjectHelper.access$4500(this.project, (String) value);
    }
}
