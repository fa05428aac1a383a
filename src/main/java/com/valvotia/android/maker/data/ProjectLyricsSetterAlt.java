/*
 * Consumer, the same in body as ProjectLyricsSetter, that passes each accepted Lyrics to setLyrics
 * on the Project given to of.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Consumer;

final class ProjectLyricsSetterAlt implements Consumer<Lyrics> {
    /**
     * Fixed at construction and shared by every accept call on this instance.
     */
    private final Project project;

    public static Consumer<Lyrics> of(Project project) {
        return new ProjectLyricsSetterAlt(project);
    }

    private ProjectLyricsSetterAlt(Project project) {
        this.project = project;
    }

    @Override
    public void accept(Lyrics it) {
        project.setLyrics(it);
    }
}
