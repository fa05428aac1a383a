/*
 * Consumer bound to one EditProjectPresenter. Each Uri it accepts is forwarded to that presenter's
 * onMusicSelected, so create builds a new consumer for each presenter instead of sharing one
 * instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Consumer;

final class PresenterMusicSelectedConsumer implements Consumer<Uri> {

    private final EditProjectPresenter presenter;

    private PresenterMusicSelectedConsumer(EditProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer<Uri> create(EditProjectPresenter presenter) {
        return new PresenterMusicSelectedConsumer(presenter);
    }

    @Override
    public void accept(Uri uri) {
        presenter.onMusicSelected(uri);
    }

}
