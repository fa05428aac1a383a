package com.valvotia.android.maker.ui.project.edittext;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

/**
 * Reads the "id" extra of a search result Intent, as DefaultEditTextPresenter does. This wrapper
 * only casts, so the argument must be an Intent.
 */
final class PresenterIntentFunction implements Function {
    private static final PresenterIntentFunction INSTANCE = new PresenterIntentFunction();

    private PresenterIntentFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        return ((Intent)t).getStringExtra("id");
    }
}
