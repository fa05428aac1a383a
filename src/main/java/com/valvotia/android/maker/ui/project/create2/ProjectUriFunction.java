package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;

import rx.functions.Func1;

final class ProjectUriFunction implements Func1 {

    private final Project project;

    private ProjectUriFunction(Project project) {
        this.project = project;
    }

    public static Func1 create(Project project) {
        return new ProjectUriFunction(project);
    }

    @Override
    public Object call(Object o) {
        // Captures one Project and combines it with each emitted string through
        // DefaultCreateProjectPresenter.access$2900.
        return DefaultCreateProjectPresenter.access$2900(project, (String) o);
    }
}
