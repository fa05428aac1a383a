/*
 * Action0 that calls finish on a bound edit-project view, for use as a completion callback in an
 * RxJava chain.
 */
package com.valvotia.android.maker.ui.project.create2;

import rx.functions.Action0;

final class ViewFinisher implements Action0 {

    private final EditProjectView view;

    private ViewFinisher(EditProjectView view) {
        this.view = view;
    }

    public static Action0 create(EditProjectView view) {
        return new ViewFinisher(view);
    }

    @Override
    public void call() {
        view.finish();
    }
}
