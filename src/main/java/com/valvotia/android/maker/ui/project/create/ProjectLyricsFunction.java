/*
 * Stateless singleton that takes a project's lyrics, used in the duplicate search between the
 * availability filter and LyricsIdFunction; the private constructor leaves getInstance as the only
 * way to obtain it.
 */
package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectLyricsFunction implements Function<Project, Lyrics> {
    private static final ProjectLyricsFunction instance = new ProjectLyricsFunction();

    private ProjectLyricsFunction() {
    }

    static Function<Project, Lyrics> getInstance() {
        return instance;
    }

    @Override
    public Lyrics apply(Project project) {
        return project.getLyrics();
    }
}
