/*
 * RxJava zero-argument action that closes the screen by calling finish on the SyncTextView it was
 * created with, each time it is invoked.
 */
package com.valvotia.android.maker.ui.project.synctext;

import rx.functions.Action0;

final class FinishViewAction implements Action0 {

    private final SyncTextView view;

    private FinishViewAction(SyncTextView view) {
        this.view = view;
    }

    public static Action0 create(SyncTextView view) {
        return new FinishViewAction(view);
    }

    @Override
    public void call() {
        view.finish();
    }
}
