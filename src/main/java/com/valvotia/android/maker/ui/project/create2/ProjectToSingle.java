/*
 * Wraps a Project that is already available in an RxJava Single, so a synchronous value can join
 * Single-based chains.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

import rx.Single;

final class ProjectToSingle implements Function<Project, Single<Project>> {

    private static final ProjectToSingle instance = new ProjectToSingle();

    private ProjectToSingle() {
    }

    public static Function<Project, Single<Project>> getInstance() {
        return instance;
    }

    @Override
    public Single<Project> apply(Project project) {
        // Single.just captures this exact value now and emits it to each subscriber without doing
        // any further work.
        return Single.just(project);
    }
}
