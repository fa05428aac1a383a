/*
 * Rx Action1 bound to a SyncTextView that casts each emitted value to MediaControllerCompat and
 * shows it through showController. Instances come only from create, since the constructor is
 * private.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaControllerCompat;

import rx.functions.Action1;

final class ShowControllerAction implements Action1 {
    @NonNull private final SyncTextView view;

    private ShowControllerAction(@NonNull SyncTextView view) {
        this.view = view;
    }

    @NonNull
    public static Action1 create(@NonNull SyncTextView view) {
        return new ShowControllerAction(view);
    }

    @Override
    public void call(Object controller) {
        view.showController((MediaControllerCompat) controller);
    }
}
