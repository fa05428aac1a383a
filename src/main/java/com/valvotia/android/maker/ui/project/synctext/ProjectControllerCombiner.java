/*
 * Merges a loaded Project and a MediaControllerCompat into a single controller, in the shape of
 * RxJava's two-argument function. The merging itself is left to the presenter it was created with.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Func2;

final class ProjectControllerCombiner implements Func2<Project, MediaControllerCompat, MediaControllerCompat> {

    private final DefaultSyncTextPresenter presenter;

    private ProjectControllerCombiner(DefaultSyncTextPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2<Project, MediaControllerCompat, MediaControllerCompat> create(DefaultSyncTextPresenter presenter) {
        return new ProjectControllerCombiner(presenter);
    }

    @Override
    public MediaControllerCompat call(Project project, MediaControllerCompat controller) {
        // The result is whatever controller prepareMediaController returns, so the presenter alone
        // decides how the project shapes the controller.
        return presenter.prepareMediaController(project, controller);
    }
}
