package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.internal.common.util.function.Consumer;

/**
 * Passes each accepted Account to editProjectForAccount through startEditProject. A value of
 * another type fails with ClassCastException.
 */
final class PresenterAccountConsumer implements Consumer {

    private final DefaultPostProjectPresenter presenter;

    private PresenterAccountConsumer(DefaultPostProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(DefaultPostProjectPresenter presenter) {
        return new PresenterAccountConsumer(presenter);
    }

    @Override
    public void accept(Object o) {
        DefaultPostProjectPresenter.startEditProject(presenter, (Account) o);
    }
}
