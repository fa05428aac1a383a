/*
 * Rx Action1, usable as an onError handler, that casts the emitted value to Throwable and passes
 * it to the bound SyncTextView's showError.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {
    @NonNull private final SyncTextView view;

    private ShowErrorAction(@NonNull SyncTextView view) {
        this.view = view;
    }

    @NonNull
    public static Action1 create(@NonNull SyncTextView view) {
        return new ShowErrorAction(view);
    }

    @Override
    public void call(Object error) {
        view.showError((Throwable) error);
    }
}
