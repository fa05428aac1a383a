/*
 * RxJava action that writes each String it receives into the held Project through setName. The
 * Project is fixed by create, so each emission overwrites the name of that same object in place.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class SetProjectNameAction implements Action1<String> {

    private final Project project;

    private SetProjectNameAction(Project project) {
        this.project = project;
    }

    public static Action1<String> create(Project project) {
        return new SetProjectNameAction(project);
    }

    @Override
    public void call(String value) {
        project.setName(value);
    }

}
