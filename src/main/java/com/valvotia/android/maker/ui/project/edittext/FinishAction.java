/*
 * Rx no-argument callback that closes the screen by calling EditTextView.finish wherever an
 * Action0 is expected.
 */
package com.valvotia.android.maker.ui.project.edittext;

import rx.functions.Action0;

final class FinishAction implements Action0 {
    private final EditTextView view;

    private FinishAction(EditTextView view) {
        this.view = view;
    }

    public static Action0 of(EditTextView view) {
        return new FinishAction(view);
    }

    @Override
    public void call() {
        view.finish();
    }
}
