/*
 * Adapts the view's finishOnSuccess to the Consumer interface, for a view that is bound once at
 * creation.
 */
package com.valvotia.android.maker.ui.project.open;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class FinishOnSuccessConsumer implements Consumer {
    private final OpenProjectView view;

    private FinishOnSuccessConsumer(OpenProjectView view) {
        this.view = view;
    }

    public static Consumer create(OpenProjectView view) {
        return new FinishOnSuccessConsumer(view);
    }

    @Override // com.valvotia.internal.common.util.function.Consumer
    public void accept(Object arg) {
        // A non-Intent argument fails the cast with ClassCastException.
        this.view.finishOnSuccess((Intent) arg);
    }
}
