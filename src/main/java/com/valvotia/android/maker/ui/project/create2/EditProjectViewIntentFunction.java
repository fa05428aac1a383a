package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.function.Function;

/**
 * Raw Function, so the source must be an EditProjectView or the cast throws ClassCastException.
 */
final class EditProjectViewIntentFunction implements Function {

    private static final EditProjectViewIntentFunction instance = new EditProjectViewIntentFunction();

    private EditProjectViewIntentFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object source) {
        return ((EditProjectView) source).getIntent();
    }

}
