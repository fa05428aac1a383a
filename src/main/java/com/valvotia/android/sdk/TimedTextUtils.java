package com.valvotia.android.sdk;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;

import com.valvotia.android.sdk.model.Lyrics;
import com.valvotia.internal.common.util.Charsets;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextFactory;
import com.valvotia.internal.data.TimedTextFactoryException;

import java.util.List;

class TimedTextUtils {
    @NonNull
    static TimedText parse(@NonNull Lyrics.Type type, @NonNull byte[] bytes) {
        // An unmatched type, a null result or a factory error all give TimedText.EMPTY, so this
        // method never returns null.
        TimedText text = null;

        try {
            switch (type) {
                case PLAIN:
                    text = TimedTextFactory.fromText(new String(bytes, Charsets.UTF_8));
                    break;
                case SYNCED:
                    text = TimedTextFactory.fromMsy(bytes);
                    break;
                case KARAOKE:
                    text = TimedTextFactory.fromWsy(new String(bytes, Charsets.UTF_8));
                    break;
            }
        } catch (TimedTextFactoryException ignore) {
        }

        return text == null ? TimedText.EMPTY : text;
    }

    /**
     * Determines whether the lyrics lacks the karaoke end time.
     *
     * @param text Lyrics
     * @return {@code true} lyrics is not a karaoke, or the last karaoke has no end time
     */
    static boolean lacksKaraokeEnd(@NonNull TimedText text) {
        TimedText.Karaoke lastKaraoke = text.lastKaraoke();
        // An end time of 0 or less counts as missing.
        return lastKaraoke == null || lastKaraoke.endTime <= 0;
    }

    /**
     * Finds the line number of the last karaoke that has a start or end time.
     *
     * @param text TimedText
     * @return Line number, or -1 if no karaoke has a time
     */
    @IntRange(from = -1)
    static int lastKaraokeLine(@NonNull TimedText text) {
        List<TimedText.Karaoke> list = text.getKaraokeList();

        // Scans backward for the last karaoke with a positive start or end time.
        int i = list.size() - 1;
        boolean matched = false;

        while (i >= 0) {
            TimedText.Karaoke karaoke = list.get(i);
            matched = karaoke.endTime > 0 || karaoke.startTime > 0;

            if (matched) {
                break;
            } else {
                i--;
            }
        }

        int line;

        if (matched) {
            // Counts the '\n' characters before the karaoke's start, which gives a zero-based line
            // number. A karaoke starting on the third line gives 2.
            line = Strings.countMatches(text, 0, list.get(i).startChar, '\n');
        } else {
            line = i;
        }

        return matched ? line : -1;
    }

    /**
     * Searches lyric text containing {@code targetTime}.
     *
     * @param texts      Lyric texts
     * @param count      Number of texts that contains time
     * @param targetTime Target time
     * @return nonnegative index of found text, otherwise (-(insertion point) - 1)
     */
    static int findTextIndex(@NonNull TimedText[] texts, int count, int targetTime) {
        // An empty array always gives -1.
        int result = -1;

        if (texts.length != 0) {
            int low = 0;
            // Only the first count texts are searched, and they must be sorted by time. Each one
            // needs karaoke entries, since firstKaraoke() and lastKaraoke() are dereferenced.
            int high = count - 1;

            while (low <= high) {
                final int mid = (low + high) >>> 1;
                final TimedText text = texts[mid];
                final int startTime = text.firstKaraoke().startTime;
                final int endTime = text.lastKaraoke().endTime;

                // Negated so that a positive value means the target lies after this text.
                result = -compareRange(startTime, endTime, targetTime);

                if (result > 0) {
                    low = mid + 1;

                    // count now holds the index probed last, which the final encoding depends on.
                    count = mid;
                } else if (result == 0) {
                    return mid;
                } else {
                    high = mid - 1;

                    count = mid;
                }
            }

            // If the target falls before the last probe mid, the result is -mid-1. If it falls
            // after, the result is -mid-2, giving an insertion point of mid+1. For example, a
            // target after text 4 gives -6, which means insertion point 5.
            result = -count - (result < 0 ? 1 : 2);
        }

        return result;
    }

    /**
     * Returns 1 when time is before the range, 0 inside it and -1 after it. The end is exclusive:
     * with start 1000 and end 2000, 1999 gives 0 and 2000 gives -1. When start is not below end,
     * only time == start counts as inside.
     */
    private static int compareRange(int start, int end, int time) {
        int result;

        if (start < end) {
            if (time < start) {
                result = 1;
            } else {
                result = end - 1 < time ? -1 : 0;
            }
        } else {
            if (time < start) {
                result = 1;
            } else {
                result = start < time ? -1 : 0;
            }
        }

        return result;
    }
}
