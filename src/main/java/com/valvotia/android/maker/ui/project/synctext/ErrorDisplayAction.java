/*
 * Adapts a SyncTextView to an RxJava one-argument action: each Throwable it receives is passed
 * straight to the view's showError.
 */
package com.valvotia.android.maker.ui.project.synctext;

import rx.functions.Action1;

final class ErrorDisplayAction implements Action1<Throwable> {

    private final SyncTextView view;

    private ErrorDisplayAction(SyncTextView view) {
        this.view = view;
    }

    public static Action1<Throwable> create(SyncTextView view) {
        return new ErrorDisplayAction(view);
    }

    @Override
    public void call(Throwable error) {
        view.showError(error);
    }
}
