/*
 * Stateless shared Rx mapping function that maps a Project to its getMusic result.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectToMusic implements Func1 {
    private static final ProjectToMusic instance = new ProjectToMusic();

    public static Func1 getInstance() {
        return instance;
    }

    private ProjectToMusic() {
    }

    @Override
    public Object call(Object it) {
        // Input must be a Project, or the cast throws.
        return ((Project) it).getMusic();
    }
}
