package com.valvotia.android.maker.ui.project.create2;

import android.support.v4.util.Pair;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

/**
 * Hands the combined pair to the presenter's onProjectLoaded. The order of first and second is as
 * built upstream.
 */
final class PresenterPairHandler implements Action1<Pair<Project, Project>> {

    private final DefaultEditProjectPresenter presenter;

    private PresenterPairHandler(DefaultEditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Pair<Project, Project>> create(DefaultEditProjectPresenter presenter) {
        return new PresenterPairHandler(presenter);
    }

    @Override
    public void call(Pair<Project, Project> pair) {
        presenter.onProjectLoaded(pair);
    }
}
