/*
 * RxJava action that pairs a fixed Account, captured at creation, with each emitted Project and
 * passes both to the presenter's onProjectSelected. An emitted value that is not a Project throws
 * ClassCastException.
 */
package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ReviewProjectAction implements Action1 {

    private final DefaultPostProjectPresenter presenter;
    /**
     * The same account is reused for every emission, so several emitted projects are each reported
     * with this one account.
     */
    private final Account account;

    private ReviewProjectAction(DefaultPostProjectPresenter presenter, Account account) {
        this.presenter = presenter;
        this.account = account;
    }

    public static Action1 create(DefaultPostProjectPresenter presenter, Account account) {
        return new ReviewProjectAction(presenter, account);
    }

    @Override
    public void call(Object o) {
        presenter.onProjectSelected(account, (Project) o);
    }
}
