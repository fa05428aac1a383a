/*
 * RxJava action that casts each emitted value to Throwable for the view's showError, which in the
 * activity logs it and finishes. Other types throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.post;

import rx.functions.Action1;

final class ShowErrorAction implements Action1 {

    private final PostProjectView view;

    private ShowErrorAction(PostProjectView view) {
        this.view = view;
    }

    public static Action1 create(PostProjectView view) {
        return new ShowErrorAction(view);
    }

    @Override
    public void call(Object o) {
        view.showError((Throwable) o);
    }
}
