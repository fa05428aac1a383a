/*
 * Rx Func1 that maps a Lyrics to its text; LyricsTextFunction does the same for the package's
 * Function interface.
 */
package com.valvotia.android.maker.ui.project.edittext;

import com.valvotia.android.maker.data.project.model.Lyrics;

import rx.functions.Func1;

final class LyricsTextFunc implements Func1 {
    private static final LyricsTextFunc INSTANCE = new LyricsTextFunc();

    private LyricsTextFunc() {
    }

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object t) {
        // Non-Lyrics input throws ClassCastException.
        return ((Lyrics)t).getText();
    }
}
