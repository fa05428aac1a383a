/*
 * RxJava action that takes a loaded Project and passes it to the presenter's restoreProject,
 * together with the Bundle captured when the action was created.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.os.Bundle;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class ProjectLoadAction implements Action1<Project> {

    private final DefaultSyncTextPresenter presenter;
    /**
     * Fixed for the action's lifetime, so a load with a different Bundle needs its own action.
     */
    private final Bundle bundle;

    private ProjectLoadAction(DefaultSyncTextPresenter presenter, Bundle bundle) {
        this.presenter = presenter;
        this.bundle = bundle;
    }

    public static Action1<Project> create(DefaultSyncTextPresenter presenter, Bundle bundle) {
        return new ProjectLoadAction(presenter, bundle);
    }

    @Override
    public void call(Project data) {
        presenter.restoreProject(bundle, data);
    }
}
