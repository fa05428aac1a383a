/*
 * Error callback for a page request that forwards the failure to MusicItemPresenter.onError. That
 * method clears loading and stops further paging until reset.
 */
package com.valvotia.android.music.presenters;

import rx.functions.Action1;

final class PageErrorAction implements Action1<Throwable> {

    private final MusicItemPresenter presenter;

    private PageErrorAction(MusicItemPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(MusicItemPresenter presenter) {
        return new PageErrorAction(presenter);
    }

    @Override
    public void call(Throwable throwable) {
        presenter.onError(throwable);
    }
}
