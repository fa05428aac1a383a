/*
 * Consumer that passes an Intent to the edit-project view's showPickMusic, with one view bound at
 * creation.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Consumer;

final class PickMusicShower implements Consumer<Intent> {

    private final EditProjectView view;

    private PickMusicShower(EditProjectView view) {
        this.view = view;
    }

    public static Consumer<Intent> create(EditProjectView view) {
        return new PickMusicShower(view);
    }

    @Override
    public void accept(Intent intent) {
        // The Intent is passed on unchanged, and what happens when it is shown is up to the view.
        view.showPickMusic(intent);
    }
}
