/*
 * RxJava map function that casts each value to String and returns whatever the presenter's
 * saveLyricsId gives for it, so the stream carries on with that result. A non-String input throws
 * ClassCastException.
 */
package com.valvotia.android.maker.ui.project.post;

import rx.functions.Func1;

final class TitleMapFunction implements Func1 {

    private final DefaultPostProjectPresenter presenter;

    private TitleMapFunction(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(DefaultPostProjectPresenter presenter) {
        return new TitleMapFunction(presenter);
    }

    @Override
    public Object call(Object o) {
        return presenter.saveLyricsId((String) o);
    }
}
