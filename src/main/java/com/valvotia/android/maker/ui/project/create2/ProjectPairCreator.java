/*
 * Combining function that joins two Project values into a support-library Pair, exposed as one
 * stateless shared instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.support.v4.util.Pair;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func2;

final class ProjectPairCreator implements Func2<Project, Project, Pair<Project, Project>> {

    private static final ProjectPairCreator instance = new ProjectPairCreator();

    private ProjectPairCreator() {
    }

    public static Func2<Project, Project, Pair<Project, Project>> getInstance() {
        return instance;
    }

    @Override
    public Pair<Project, Project> call(Project project1, Project project2) {
        // project1 becomes first and project2 becomes second, so consumers that read first and
        // second depend on the order in which the sources were passed to the combining operator.
        return Pair.create(project1, project2);
    }
}
