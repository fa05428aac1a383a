/*
 * Stateless shared Function that maps a Project to the value of its getLyrics call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class LyricsFromProject implements Function {
    private static final LyricsFromProject instance = new LyricsFromProject();

    public static Function getInstance() {
        return instance;
    }

    private LyricsFromProject() {
    }

    @Override
    public Object apply(Object it) {
        // Input must be a Project; any other type throws ClassCastException.
        return ((Project) it).getLyrics();
    }
}
