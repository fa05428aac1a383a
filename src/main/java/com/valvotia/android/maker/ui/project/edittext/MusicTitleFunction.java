/*
 * Maps a Music to its title through the package's Function interface.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

final class MusicTitleFunction implements Function {
    private static final MusicTitleFunction INSTANCE = new MusicTitleFunction();

    private MusicTitleFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // The argument must be a Music; any other type throws ClassCastException.
        return ((Music)t).getTitle();
    }
}
