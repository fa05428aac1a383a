/*
 * Maps each Project to the content object that ProjectRecyclerViewAdapter.onCreateContent builds
 * on the adapter given at creation, so projects can be turned into adapter contents.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectContentFunction implements Function {
    private final ProjectRecyclerViewAdapter adapter;

    private ProjectContentFunction(ProjectRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public static Function create(ProjectRecyclerViewAdapter adapter) {
        return new ProjectContentFunction(adapter);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a Project; other types fail the cast.
        return adapter.onCreateContent((Project) o);
    }
}
