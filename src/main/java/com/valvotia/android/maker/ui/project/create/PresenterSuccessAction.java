package com.valvotia.android.maker.ui.project.create;

import rx.functions.Action1;

final class PresenterSuccessAction implements Action1 {

    private final DefaultCreateProjectPresenter presenter;

    private PresenterSuccessAction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultCreateProjectPresenter presenter) {
        return new PresenterSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        // Forwards each emitted state to the presenter's onStateLoaded; a value of any other type
        // fails the cast.
        presenter.onStateLoaded((DefaultCreateProjectPresenter.ProjectState) o);
    }
}
