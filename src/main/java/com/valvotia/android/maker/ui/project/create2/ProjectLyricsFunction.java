/*
 * Maps a Project to its lyrics as a plain Function for Optional and Stream chains; one stateless
 * instance is shared by callers, and input that is not a Project fails the cast.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectLyricsFunction implements Function {

    private static final ProjectLyricsFunction INSTANCE = new ProjectLyricsFunction();

    private ProjectLyricsFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        return ((Project) o).getLyrics();
    }
}
