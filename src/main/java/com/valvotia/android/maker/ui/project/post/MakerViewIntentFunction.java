package com.valvotia.android.maker.ui.project.post;

import com.valvotia.internal.common.util.function.Function;

/**
 * Stateless, so one shared instance serves every call. It returns the view's getIntent.
 */
final class MakerViewIntentFunction implements Function {

    private static final MakerViewIntentFunction instance = new MakerViewIntentFunction();

    private MakerViewIntentFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object o) {
        return ((PostProjectView) o).getIntent();
    }
}
