/*
 * Feeds each received String into DefaultEditTextPresenter.downloadLyrics through the package's
 * Consumer interface.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.internal.common.util.function.Consumer;

final class PresenterTextConsumer implements Consumer {
    private final DefaultEditTextPresenter presenter;

    private PresenterTextConsumer(DefaultEditTextPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer of(DefaultEditTextPresenter presenter) {
        return new PresenterTextConsumer(presenter);
    }

    @Override
    public void accept(Object t) {
        // Non-String values throw ClassCastException; a null passes the cast and goes to
        // downloadLyrics unchanged.
        presenter.downloadLyrics((String)t);
    }
}
