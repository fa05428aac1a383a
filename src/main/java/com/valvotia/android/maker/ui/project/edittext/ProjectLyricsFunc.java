/*
 * Rx Func1 that maps a Project to its Lyrics; ProjectLyricsFunction does the same as a plain
 * Function.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectLyricsFunc implements Func1 {
    private static final ProjectLyricsFunc INSTANCE = new ProjectLyricsFunc();

    private ProjectLyricsFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        // Non-Project input throws ClassCastException.
        return ((Project)t).getLyrics();
    }
}
