/*
 * RxJava action bound to one activity and one project, built through create. Each Boolean it
 * receives is passed, together with that fixed project, to the activity's onProjectCheckedChanged,
 * so each project needs its own instance.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ActivityProjectBooleanAction implements Action1<Boolean> {

    private final EditProjectActivity activity;
    private final Project project;

    private ActivityProjectBooleanAction(EditProjectActivity activity, Project project) {
        this.activity = activity;
        this.project = project;
    }

    public static Action1<Boolean> create(EditProjectActivity activity, Project project) {
        return new ActivityProjectBooleanAction(activity, project);
    }

    @Override
    public void call(Boolean value) {
        activity.onProjectCheckedChanged(project, value);
    }

}
