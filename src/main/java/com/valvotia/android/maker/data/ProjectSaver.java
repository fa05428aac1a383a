/*
 * Rx mapping function bound to a DefaultDataManager that passes each Project to applyAlbumArt and
 * returns that call's result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectSaver implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new ProjectSaver(manager);
    }

    private ProjectSaver(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object it) {
        // Input must be a Project; any other type throws ClassCastException.
        return manager.applyAlbumArt((Project) it);
    }
}
