/*
 * Single shared, stateless function that returns the text of a Lyrics object; the item fragment
 * applies it after the project-to-lyrics step when it downloads a song.
 */
package com.valvotia.android.maker.ui.valvotia;

import com.valvotia.android.maker.data.project.model.Lyrics;

import rx.functions.Func1;

final class LyricsTextMapper implements Func1<Lyrics, String> {
    private static final LyricsTextMapper INSTANCE = new LyricsTextMapper();
    private LyricsTextMapper() {}
    public static Func1<Lyrics, String> getInstance() {
        return INSTANCE;
    }

    public String call(Lyrics lyrics) {
        return lyrics.getText();
    }
}
