/*
 * Consumer bound to one Project that hands each accepted Lyrics to that project's setLyrics.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

final class ProjectLyricsSetter implements Consumer<Lyrics> {
    /**
     * Every accept uses the same Project reference, and each call to of creates a fresh setter.
     */
    private final Project project;

    public static Consumer<Lyrics> of(Project project) {
        return new ProjectLyricsSetter(project);
    }

    private ProjectLyricsSetter(Project project) {
        this.project = project;
    }

    @Override
    public void accept(Lyrics it) {
        project.setLyrics(it);
    }
}
