/*
 * Maps each Project to the content object that ProjectListAdapter.onCreateContent builds on the
 * adapter given at creation, so projects can be turned into list contents.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectListContentFunction implements Function {
    private final ProjectListAdapter adapter;

    private ProjectListContentFunction(ProjectListAdapter adapter) {
        this.adapter = adapter;
    }

    public static Function create(ProjectListAdapter adapter) {
        return new ProjectListContentFunction(adapter);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a Project; other types fail the cast.
        return adapter.onCreateContent((Project) o);
    }
}
