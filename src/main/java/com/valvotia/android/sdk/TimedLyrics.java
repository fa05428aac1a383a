/*
 * Holds lyrics metadata together with the decoded text split into per-line TimedText pieces. It
 * also records how many of those lines can be shown when karaoke timing is incomplete.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.util.Base64;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.data.TimedText;

class TimedLyrics extends LyricsInfo {
    @NonNull
    final TimedText[] texts;

    final boolean lacksKaraoke;
    final int visibleLines;

    TimedLyrics(@NonNull Lyrics lyrics, @NonNull Lyrics.Type requestType, int lineCount, @NonNull TimedText[] texts, boolean lacksKaraoke, int visibleLines) {
        super(lyrics, requestType, lineCount);

        this.texts = texts;
        this.lacksKaraoke = lacksKaraoke;
        this.visibleLines = visibleLines;
    }

    /**
     * Creates timed lyrics from song.
     *
     * @param song Response song
     * @param requestType Type in the request
     * @return TimedLyrics
     */
    @NonNull
    static TimedLyrics fromSong(@NonNull Search.Model.Song song, @NonNull Lyrics.Type requestType) {
        final Lyrics lyrics = ModelConverter.toLyrics(song);
        // The lyrics payload arrives Base64-encoded. It is decoded with default flags and parsed
        // according to the requested type, yielding TimedText.EMPTY when parsing fails.
        final TimedText text = TimedTextUtils.parse(requestType, Base64.decode(song.lyricsData, 0));
        final boolean lacksKaraoke = TimedTextUtils.lacksKaraokeEnd(text);
        final TimedText[] texts = text.split(Strings.LF, -1);
        final int visibleLines = lacksKaraoke ? Math.max(0, TimedTextUtils.lastKaraokeLine(text)) : texts.length;

        return new TimedLyrics(lyrics, requestType, texts.length, texts, lacksKaraoke, visibleLines);
    }
}
