/*
 * Rx callback that shows each emitted String through EditTextView.showText.
 */
package com.valvotia.android.maker.ui.project.edittext;

import rx.functions.Action1;

final class TextDisplayAction implements Action1 {
    private final EditTextView view;

    private TextDisplayAction(EditTextView view) {
        this.view = view;
    }

    public static Action1 of(EditTextView view) {
        return new TextDisplayAction(view);
    }

    @Override
    public void call(Object value) {
        // Non-String values throw ClassCastException.
        view.showText((String) value);
    }
}
