/*
 * Stateless singleton Function that returns getLyrics() of a Project; the instance is built once
 * in the static initializer, and null input throws NullPointerException, non-Project input
 * ClassCastException.
 */
package com.valvotia.android.maker.util;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class ProjectLyricsFunction implements Function {
    private static final ProjectLyricsFunction instance;

    static {
        instance = new ProjectLyricsFunction();
    }

    private ProjectLyricsFunction() {
    }

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object obj) {
        return ((Project) obj).getLyrics();
    }
}
