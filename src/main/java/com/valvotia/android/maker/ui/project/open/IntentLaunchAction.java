package com.valvotia.android.maker.ui.project.open;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Forwards each emitted value to dispatchIntent on the presenter bound at creation. A non-Intent
 * value fails the cast.
 */
final class IntentLaunchAction implements Action1 {
    private final DefaultOpenProjectPresenter presenter;

    private IntentLaunchAction(DefaultOpenProjectPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DefaultOpenProjectPresenter presenter) {
        return new IntentLaunchAction(presenter);
    }

    @Override // rx.functions.Action1
    public void call(Object arg) {
        this.presenter.dispatchIntent((Intent) arg);
    }
}
