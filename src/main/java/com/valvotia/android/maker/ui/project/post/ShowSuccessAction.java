/*
 * RxJava action that casts each emitted value to Project and passes it to the view's showSuccess,
 * which opens the success dialog in the activity. A non-Project value throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.post;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ShowSuccessAction implements Action1 {

    private final PostProjectView view;

    private ShowSuccessAction(PostProjectView view) {
        this.view = view;
    }

    public static Action1 create(PostProjectView view) {
        return new ShowSuccessAction(view);
    }

    @Override
    public void call(Object o) {
        view.showSuccess((Project) o);
    }
}
