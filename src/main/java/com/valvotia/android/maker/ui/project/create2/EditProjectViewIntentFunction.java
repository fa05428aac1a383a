/*
 * Function, typed by the project's own Function interface, that gets the Intent from an
 * EditProjectView by calling getIntent. Since it keeps no state, it is exposed as one shared
 * instance through getInstance.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

/**
 * Reads the intent of an EditProjectView.
 */
final class EditProjectViewIntentFunction implements Function<EditProjectView, Intent> {

    private static final EditProjectViewIntentFunction instance = new EditProjectViewIntentFunction();

    private EditProjectViewIntentFunction() {
    }

    public static Function<EditProjectView, Intent> getInstance() {
        return instance;
    }

    @Override
    public Intent apply(EditProjectView source) {
        return source.getIntent();
    }

}
