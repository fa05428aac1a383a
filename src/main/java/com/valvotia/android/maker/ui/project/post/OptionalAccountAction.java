/*
 * RxJava action that forwards each emitted value, cast to the raw Optional type, to the
 * presenter's onAccountLoaded. A value of another type throws ClassCastException at the cast.
 */
package com.valvotia.android.maker.ui.project.post;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Action1;

final class OptionalAccountAction implements Action1 {

    private final DefaultPostProjectPresenter presenter;

    private OptionalAccountAction(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultPostProjectPresenter presenter) {
        return new OptionalAccountAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onAccountLoaded((Optional) o);
    }
}
