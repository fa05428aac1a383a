/*
 * Subscriber action that carries the saved-state bundle into the project load. When the project
 * arrives, it casts it to Project and passes both to handleLoadedProject. That method writes the
 * lyrics into the editor only when the bundle is null.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.os.Bundle;

import com.valvotia.android.maker.data.project.model.Project;

import rx.functions.Action1;

final class LoadProjectAction implements Action1 {

    private final DefaultEditTextPresenter presenter;
    private final Bundle savedInstanceState;

    private LoadProjectAction(
            DefaultEditTextPresenter presenter,
            Bundle savedInstanceState) {
        this.presenter = presenter;
        this.savedInstanceState = savedInstanceState;
    }

    public static Action1 create(
            DefaultEditTextPresenter presenter,
            Bundle savedInstanceState) {
        return new LoadProjectAction(presenter, savedInstanceState);
    }

    @Override
    public void call(Object o) {
        presenter.handleLoadedProject(savedInstanceState, (Project) o);
    }
}
