/*
 * Shared Rx mapping function, the same in body as ProjectToMusic, that maps a Project to its
 * getMusic result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectToMusicAlt implements Func1 {
    /**
     * One instance, built when the class loads and returned by getInstance.
     */
    private static final ProjectToMusicAlt instance = new ProjectToMusicAlt();

    public static Func1 getInstance() {
        return instance;
    }

    private ProjectToMusicAlt() {
    }

    @Override
    public Object call(Object it) {
        return ((Project) it).getMusic();
    }
}
