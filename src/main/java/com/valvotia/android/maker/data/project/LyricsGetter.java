/*
 * Shared, stateless function that reads the lyrics of a Project, so it can be passed wherever a
 * mapping step is expected.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class LyricsGetter implements Function {
    private static final LyricsGetter instance = new LyricsGetter();

    private LyricsGetter() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object project) {
        // Input must be a Project; other types fail this cast.
        return ((Project) project).getLyrics();
    }
}
