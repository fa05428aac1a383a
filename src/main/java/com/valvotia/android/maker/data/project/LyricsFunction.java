/*
 * Shared, stateless function that maps a Project to its lyrics, for use as one step in a chain of
 * mappings.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class LyricsFunction implements Function {
    private static final LyricsFunction instance = new LyricsFunction();

    private LyricsFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object project) {
        // Input must be a Project; any other type fails the cast.
        return ((Project) project).getLyrics();
    }
}
