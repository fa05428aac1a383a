/*
 * Maps a Project to its Music through the package's Function interface, the same as
 * ProjectMusicFunction.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectMusicMapper implements Function {
    private static final ProjectMusicMapper INSTANCE = new ProjectMusicMapper();

    private ProjectMusicMapper() {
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
