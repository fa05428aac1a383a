/*
 * Forwards an emitted error, cast to Throwable, to the bound view's showError. Its body does the
 * same as ShowErrorAction, only under a separate type.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;

import rx.functions.Action1;

final class ShowErrorFallbackAction implements Action1 {
    @NonNull private final SyncTextView view;

    private ShowErrorFallbackAction(@NonNull SyncTextView view) {
        this.view = view;
    }

    @NonNull
    public static Action1 create(@NonNull SyncTextView view) {
        return new ShowErrorFallbackAction(view);
    }

    @Override
    public void call(Object error) {
        view.showError((Throwable) error);
    }
}
