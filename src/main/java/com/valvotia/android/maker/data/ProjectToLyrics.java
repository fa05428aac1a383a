/*
 * Stateless shared Function that maps a Project to the value of its getLyrics call, the same in
 * body as LyricsFromProject.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectToLyrics implements Function {
    private static final ProjectToLyrics instance = new ProjectToLyrics();

    public static Function getInstance() {
        return instance;
    }

    private ProjectToLyrics() {
    }

    @Override
    public Object apply(Object it) {
        // Throws ClassCastException for any input that is not a Project.
        return ((Project) it).getLyrics();
    }
}
