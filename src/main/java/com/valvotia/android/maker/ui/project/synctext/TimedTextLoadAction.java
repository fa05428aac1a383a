/*
 * RxJava action that takes loaded TimedText and passes it to the presenter's restoreText, together
 * with the Bundle captured when the action was made.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.os.Bundle;

import com.valvotia.internal.data.TimedText;

import rx.functions.Action1;

final class TimedTextLoadAction implements Action1<TimedText> {

    private final DefaultSyncTextPresenter presenter;
    /**
     * Final and set once, so every text this action receives is restored against the same saved
     * state.
     */
    private final Bundle bundle;

    private TimedTextLoadAction(DefaultSyncTextPresenter presenter, Bundle bundle) {
        this.presenter = presenter;
        this.bundle = bundle;
    }

    public static Action1<TimedText> create(DefaultSyncTextPresenter presenter, Bundle bundle) {
        return new TimedTextLoadAction(presenter, bundle);
    }

    @Override
    public void call(TimedText source) {
        presenter.restoreText(bundle, source);
    }
}
