/*
 * Singleton function that maps a Project to its Music through getMusic. Arguments of any other
 * type fail with ClassCastException.
 */
package com.valvotia.android.sdk;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.function.Function;

final class MusicFunction implements Function {
    private static final Function INSTANCE = new MusicFunction();

    private MusicFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object project) {
        return ((Project) project).getMusic();
    }
}
