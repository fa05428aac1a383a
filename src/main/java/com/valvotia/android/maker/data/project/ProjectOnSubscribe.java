/*
 * Defers work on one Project until a Completable is subscribed: each subscription hands the
 * captured Project and that subscriber to the helper's executeSaveTransaction.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Project;

import rx.Completable;
import rx.CompletableSubscriber;

final class ProjectOnSubscribe implements Completable.OnSubscribe {
    private final DefaultProjectHelper helper;
    private final Project project;

    private ProjectOnSubscribe(DefaultProjectHelper helper, Project project) {
        this.helper = helper;
        this.project = project;
    }

    public static Completable.OnSubscribe create(DefaultProjectHelper helper, Project project) {
        return new ProjectOnSubscribe(helper, project);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        // This runs again on every subscription, so subscribing twice calls the helper twice with
        // the same Project.
        this.helper.executeSaveTransaction(this.project, subscriber);
    }
}
