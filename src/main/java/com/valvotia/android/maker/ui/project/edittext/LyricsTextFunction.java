/*
 * Maps a Lyrics to its text through the package's Function interface; LyricsTextFunc is the Rx
 * Func1 counterpart.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsTextFunction implements Function {
    private static final LyricsTextFunction INSTANCE = new LyricsTextFunction();

    private LyricsTextFunction() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object t) {
        // Any non-Lyrics argument throws ClassCastException.
        return ((Lyrics)t).getText();
    }
}
