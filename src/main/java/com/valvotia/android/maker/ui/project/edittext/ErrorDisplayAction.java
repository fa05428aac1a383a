/*
 * Rx callback that hands each emitted error to EditTextView.showError.
 */
package com.valvotia.android.maker.ui.project.edittext;

import rx.functions.Action1;

final class ErrorDisplayAction implements Action1 {
    private final EditTextView view;

    private ErrorDisplayAction(EditTextView view) {
        this.view = view;
    }

    public static Action1 of(EditTextView editTextView) {
        return new ErrorDisplayAction(editTextView);
    }

    @Override
    public void call(Object t) {
        // The value must be a Throwable; anything else throws ClassCastException.
        view.showError((Throwable)t);
    }
}
