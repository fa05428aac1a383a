/*
 * Single shared, stateless function that takes a Project to its Lyrics; in the item fragment's
 * download chain it runs first, and its result feeds the text mapper.
 */
package com.valvotia.android.maker.ui.valvotia;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectLyricsMapper implements Func1<Project, Lyrics> {
    private static final ProjectLyricsMapper INSTANCE = new ProjectLyricsMapper();
    private ProjectLyricsMapper() {}
    public static Func1<Project, Lyrics> getInstance() {
        return INSTANCE;
    }
    public Lyrics call(Project project) {
        return project.getLyrics();
    }
}
