package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

import java.util.Date;

/**
 * Consumer that stores each received String as the captured Project's encoded karaokes and marks
 * the project modified. Non-String values fail the cast.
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
        this.project.getLyrics().setKaraokes((String) value);
        this.project.setModifiedAt(new Date());
    }
}
