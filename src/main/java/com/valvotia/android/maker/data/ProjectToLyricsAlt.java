/*
 * Shared Function, the same in body as ProjectToLyrics, that maps a Project to its getLyrics
 * result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectToLyricsAlt implements Function {
    /**
     * A single instance is created when the class loads, and the private constructor prevents any
     * others.
     */
    private static final ProjectToLyricsAlt instance = new ProjectToLyricsAlt();

    public static Function getInstance() {
        return instance;
    }

    private ProjectToLyricsAlt() {
    }

    @Override
    public Object apply(Object it) {
        return ((Project) it).getLyrics();
    }
}
