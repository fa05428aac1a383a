/*
 * RxJava action that writes each String it receives into the held Project through setComment. The
 * Project is fixed by create, so each emission replaces the comment on that same object.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class SetProjectCommentAction implements Action1<String> {

    private final Project project;

    private SetProjectCommentAction(Project project) {
        this.project = project;
    }

    public static Action1<String> create(Project project) {
        return new SetProjectCommentAction(project);
    }

    @Override
    public void call(String value) {
        project.setComment(value);
    }

}
