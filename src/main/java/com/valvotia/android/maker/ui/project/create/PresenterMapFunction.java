package com.valvotia.android.maker.ui.project.create;

import java.util.Map;

import rx.functions.Func1;

final class PresenterMapFunction implements Func1 {

    private final DefaultCreateProjectPresenter presenter;

    private PresenterMapFunction(DefaultCreateProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(DefaultCreateProjectPresenter presenter) {
        return new PresenterMapFunction(presenter);
    }

    @Override
    public Object call(Object o) {
        // Hands each emitted Map to the presenter's searchLyrics; the map is passed on exactly as
        // received.
        return presenter.searchLyrics((Map) o);
    }
}
