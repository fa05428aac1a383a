/*
 * Maps a Project to the lyrics info that Internal.getLyricsInfo derives from it, using one shared,
 * stateless instance.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.sdk.Internal;
import com.valvotia.internal.common.util.function.Function;

final class LyricsInfoFunction implements Function {
    private static final LyricsInfoFunction INSTANCE = new LyricsInfoFunction();

    private LyricsInfoFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) {
        // The input must be a Project; any other type fails the cast.
        return Internal.getLyricsInfo((Project) o);
    }
}
