package com.valvotia.android.maker.util;

import android.content.Context;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

/**
 * The context is fixed at creation; each apply builds the share intent of the given Project.
 */
final class ContextProjectFunction implements Function {

    private final Context context;

    private ContextProjectFunction(Context context) {
        this.context = context;
    }

    public static Function create(Context context) {
        return new ContextProjectFunction(context);
    }

    @Override
    public Object apply(Object arg) {
        // A non-Project argument throws ClassCastException.
        return IntentUtils.shareProject.apply(context).apply((Project) arg);
    }
}
