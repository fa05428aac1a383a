/*
 * Stateless shared function that reads a Project's Context, the first step of the chain producing
 * the ctx_lyrics_id column.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectContextGetter implements Function<Project, Context> {

    private static final ProjectContextGetter instance = new ProjectContextGetter();

    private ProjectContextGetter() {
    }

    /**
     * Returns the single shared instance; the class keeps no state, so sharing it across callers
     * is harmless.
     */
    public static Function<Project, Context> getInstance() {
        return instance;
    }

    @Override
    public Context apply(Project arg) {
        return arg.getContext();
    }
}
