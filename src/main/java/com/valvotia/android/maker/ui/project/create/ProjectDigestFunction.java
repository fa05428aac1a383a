package com.valvotia.android.maker.ui.project.create;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func1;

final class ProjectDigestFunction implements Func1 {

    private final DefaultCreateProjectPresenter presenter;

    private ProjectDigestFunction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(DefaultCreateProjectPresenter presenter) {
        return new ProjectDigestFunction(presenter);
    }

    @Override
    public Object call(Object o) {
        // Maps each emitted Project to the presenter's check of its restriction and duplication,
        // using the presenter captured at creation.
        return presenter.checkProject((Project) o);
    }
}
