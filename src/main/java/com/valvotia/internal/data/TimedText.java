/*
 * Pairs a string with a read-only list of Karaoke spans and exposes the string as a CharSequence,
 * passing character access, searching and substring calls straight to it. Time lookup, span
 * slicing and splitting hand the span list and text length to KaraokeSlicer or TimedTextSplitter.
 * concat and join build their results through TimedTextBuilder. Lombok generates equality and hash
 * code over the text and the span list.
 */
package com.valvotia.internal.data;

import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.Strings;

import lombok.EqualsAndHashCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

@EqualsAndHashCode
public class TimedText implements CharSequence {
    /**
     * Shared empty instance, which both join methods return for a zero-length array.
     */
    public static final TimedText EMPTY = new TimedText("", Collections.emptyList());
    public static final TimedText EMPTY_ARRAY[] = new TimedText[0];

    private final String text;

    private final List<Karaoke> karaokeList;

    public TimedText(String textChars, List<Karaoke> karaokeList) {
        Preconditions.requireNonNull(textChars, "text characters must not be null");
        Preconditions.requireNonNull(karaokeList, "karaoke list must not be null");

        this.text = textChars;
        // The read-only wrapper is a view, so later changes the caller makes to the list it passed
        // in still show through here.
        this.karaokeList = Collections.unmodifiableList(karaokeList);
    }

    //<editor-fold desc="CharSequence delegation">
    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @Override
    public String toString() {
        return text;
    }

    public boolean isEmpty() {
        return text.length() == 0;
    }

    public int indexOf(int ch) {
        return text.indexOf(ch);
    }

    public int indexOf(int ch, int fromIndex) {
        return text.indexOf(ch, fromIndex);
    }

    public int indexOf(String str) {
        return text.indexOf(str);
    }

    public int indexOf(String str, int fromIndex) {
        return text.indexOf(str, fromIndex);
    }

    public String substring(int beginIndex) {
        return text.substring(beginIndex);
    }

    public String substring(int beginIndex, int endIndex) {
        return text.substring(beginIndex, endIndex);
    }
    //</editor-fold>

    public List<Karaoke> getKaraokeList() {
        return karaokeList;
    }

    public Karaoke firstKaraoke() {
        // Returns null when there are no spans, so callers must check the result before using it.
        return karaokeList.isEmpty() ? null : karaokeList.get(0);
    }

    public Karaoke lastKaraoke() {
        return karaokeList.isEmpty() ? null : karaokeList.get(karaokeList.size() - 1);
    }

    public int getKaraokeIndexForTime(int time) {
        return KaraokeSlicer.indexOfKaraokeByTime(karaokeList, time);
    }

    public Karaoke getKaraokeForTime(int time) {
        int index = getKaraokeIndexForTime(time);
        // A negative index from the slicer gives null here instead of letting get throw.
        return index >= 0 ? karaokeList.get(index) : null;
    }

    public List<Karaoke> subKaraokeList(int beginIndex, int endIndex) {
        return KaraokeSlicer.sliceKaraoke(karaokeList, text.length(), beginIndex, endIndex);
    }

    public List<Karaoke> sliceKaraokeList(int beginIndex, int endIndex) {
        // Unlike subTimedText, which passes 0, this passes beginIndex as the final argument to
        // sliceKaraokeAt.
        return KaraokeSlicer.sliceKaraokeAt(karaokeList, text.length(), beginIndex, endIndex, beginIndex);
    }

    public TimedText subTimedText(int beginIndex) {
        return subTimedText(beginIndex, length());
    }

    public TimedText subTimedText(int beginIndex, int endIndex) {
        // Checks bounds before substring and slicing, so bad indices fail here before any slicing
        // is done.
        Preconditions.requireWithinBounds(beginIndex, endIndex, text.length());

        String subText = substring(beginIndex, endIndex);
        ArrayList<Karaoke> subKaraoke = KaraokeSlicer.sliceKaraokeAt(karaokeList, text.length(), beginIndex, endIndex, 0);

        return new TimedText(subText, subKaraoke);
    }

    public TimedText[] split(String delimiter) {
        return split(delimiter, 0);
    }

    public TimedText[] split(String delimiter, int maxSplit) {
        // The delimiter is compiled as a regular expression on every call, so characters such as
        // '.' or '|' take their regex meaning. The raw string is also passed on.
        final Pattern delimiterPattern = Pattern.compile(delimiter);
        return TimedTextSplitter.split(delimiterPattern, delimiter, this, maxSplit);
    }

    public int findFirstZeroTimeLine() {
        // Empty text returns -1 even if spans exist.
        if (isEmpty()) {
            return -1;
        }

        boolean atBlockBoundary = false;

        int i = 0;
        int karaokeListSize = karaokeList.size();
        for (; i < karaokeListSize; i++) {
            Karaoke k = karaokeList.get(i);
            // A span counts as a boundary when its startTime is 0 after the first span, or when
            // its endTime is 0 at any position. For start times 0, 500, 0, the loop stops at i =
            // 2.
            atBlockBoundary = (k.startTime == 0 && i > 0) || k.endTime == 0;
            if (atBlockBoundary) {
                break;
            }
        }

        if (atBlockBoundary) {
            // Counts the newlines before the boundary span's startChar, which gives a zero-based
            // line number. For text "a\nb\nc" with a boundary span starting at char 4, this
            // returns 2.
            int lines = Strings.countMatches(text, 0, karaokeList.get(i).startChar, '\n');
            return lines;
        }
        else {
            return -1;
        }
    }

    public TimedText concat(TimedText tt) {
        TimedTextBuilder builder = new TimedTextBuilder(this);
        builder.append(tt);
        return builder.toTimedText();
    }

    public static TimedText join(char delimiter, TimedText[] sequences) {
        // A null array returns null, not EMPTY.
        if (sequences == null) {
            return null;
        }

        if (sequences.length == 0) {
            return EMPTY;
        }

        // The first element seeds the builder, so the delimiter goes only between elements. A
        // one-element array is rebuilt without any delimiter.
        TimedTextBuilder builder = new TimedTextBuilder(sequences[0]);

        for (int i = 1; i < sequences.length; i++) {
            builder.append(delimiter);
            builder.append(sequences[i]);
        }

        return builder.toTimedText();
    }

    public static TimedText join(String delimiter, TimedText[] sequences) {
        if (sequences == null) {
            return null;
        }

        if (sequences.length == 0) {
            return EMPTY;
        }

        TimedTextBuilder builder = new TimedTextBuilder(sequences[0]);

        for (int i = 1; i < sequences.length; i++) {
            builder.append(delimiter);
            builder.append(sequences[i]);
        }

        return builder.toTimedText();
    }

    @EqualsAndHashCode
    public static class Karaoke {
        /**
         * The character range and time range are stored as given. The constructor does not check
         * their order or sign.
         */
        public final int startChar;
        public final int endChar;
        public final int startTime, endTime;

        public Karaoke(int startChar, int endChar, int startTime, int endTime) {
            this.startChar = startChar;
            this.endChar = endChar;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        @Override
        public String toString() {
            // For example, a span over chars 3 to 7 timed 100 to 250 prints as "(3,7,100,250)".
            return String.format("(%d,%d,%d,%d)",
                                 startChar, endChar, startTime, endTime);
        }
    }

}
