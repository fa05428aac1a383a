package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;

import rx.functions.Action1;

final class PresenterStartupErrorAction implements Action1 {

    private final DefaultCreateProjectPresenter presenter;

    private PresenterStartupErrorAction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultCreateProjectPresenter presenter) {
        return new PresenterStartupErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        // Routes errors to the presenter through access$3400, kept apart from the access$3600
        // route used by PresenterErrorAction.
        DefaultCreateProjectPresenter.access$3400(presenter, (Throwable) o);
    }
}
