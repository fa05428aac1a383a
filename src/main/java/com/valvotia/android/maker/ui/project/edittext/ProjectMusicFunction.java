/*
 * Maps a Project to its Music through the package's Function interface; ProjectMusicMapper does
 * the same.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectMusicFunction implements Function {
    private static final ProjectMusicFunction INSTANCE = new ProjectMusicFunction();

    private ProjectMusicFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Any non-Project argument throws ClassCastException.
        return ((Project)t).getMusic();
    }
}
