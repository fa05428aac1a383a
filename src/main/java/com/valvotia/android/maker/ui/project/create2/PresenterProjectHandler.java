package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

/**
 * Delivers each emitted Project to the presenter's applyProject. It holds the
 * presenter strongly until this action is dropped.
 */
final class PresenterProjectHandler implements Action1<Project> {

    private final DefaultEditProjectPresenter presenter;

    private PresenterProjectHandler(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Project> create(DefaultEditProjectPresenter presenter) {
        return new PresenterProjectHandler(presenter);
    }

    @Override
    public void call(Project project) {
        presenter.applyProject(project);
    }
}
