/*
 * Maps a Project to its Lyrics through the package's Function interface; ProjectLyricsFunc is the
 * Rx counterpart.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectLyricsFunction implements Function {
    private static final ProjectLyricsFunction INSTANCE = new ProjectLyricsFunction();

    private ProjectLyricsFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Any non-Project argument throws ClassCastException.
        return ((Project)t).getLyrics();
    }
}
