package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

/**
 * Builds the query through DefaultEditTextPresenter.buildSearchQuery. The argument must be a Music,
 * or ClassCastException is thrown.
 */
final class MusicFunction implements Function {
    private static final MusicFunction INSTANCE = new MusicFunction();

    private MusicFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        return DefaultEditTextPresenter.buildSearchQuery((Music)t);
    }
}
