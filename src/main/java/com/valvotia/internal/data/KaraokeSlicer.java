package com.valvotia.internal.data;

import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.data.TimedText.Karaoke;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for {@link TimedText}.
 * 
 */
final class KaraokeSlicer {
    /**
     * Slices a Karaoke list up to the range specified by {@code [charBegin, charEnd)} semi-open
     * interval. Resulting list includes at least all karaoke effects in the range and excludes all
     * of them on the outside range.
     * 
     * @param karaokes input list of karaoke effects.
     * @param textLength length of target text to be applied the karaoke effects.
     * @param charBegin lower bound of the range.
     * @param charEnd upper bound of the range.
     * @return karaoke effects included in the range.
     * @exception IndexOutOfBoundsException if {@code karaokes} is inconsistent with
     *            {@code textLength}.
     */
    static List<Karaoke> sliceKaraoke(List<Karaoke> karaokes, int textLength, int charBegin, int charEnd) {
        Preconditions.requireWithinBounds(charBegin, charEnd, textLength);

        int karaokeFrom = indexOfKaraoke(karaokes, charBegin);
        int karaokeTo;
        // An empty range selects only a zero-width effect at charBegin, preferring one just before
        // an effect that covers charBegin. Otherwise the slice is empty.
        if (charBegin == charEnd) {
            int index;
            if ((index = karaokeFrom) < 0) {
                karaokeTo = karaokeFrom;
            } else if (karaokes.get(index).startChar >= karaokes.get(index).endChar) {
                karaokeTo = karaokeFrom;
            } else if ((index = karaokeFrom - 1) >= 0 && karaokes.get(index).startChar == charBegin
                    && karaokes.get(index).startChar == karaokes.get(index).endChar) {
                karaokeTo = karaokeFrom = index;
            } else {
                karaokeTo = -1;
                karaokeFrom = -1;
            }
        } else {
            /*
             * If two or more successive karaoke effects are defined at a single character,
             * {@code karaokeFrom} may point to a karaoke that does not contains {@code charBegin}.
             */
            if (karaokeFrom > 0 && karaokes.get(karaokeFrom).startChar < karaokes.get(karaokeFrom).endChar
                    && karaokes.get(karaokeFrom - 1).startChar == charBegin
                    && karaokes.get(karaokeFrom - 1).startChar == karaokes.get(karaokeFrom - 1).endChar) {
                karaokeFrom -= 1;
            }

            karaokeTo = indexOfKaraoke(karaokes, charEnd);
            // The range is half-open, so charEnd itself is excluded. With effects [0,2) and [2,4)
            // and charEnd 2, the search finds index 1 and this steps back to 0.
            if (karaokeTo > 0 && karaokes.get(karaokeTo).startChar <= charEnd && charEnd < karaokes.get(karaokeTo).endChar
                    && charEnd <= karaokes.get(karaokeTo - 1).endChar) {
                --karaokeTo;
            } else if (karaokeTo < -1 && charEnd == textLength) {
                karaokeTo = karaokes.size() - 1;
            }
        }

        final List<Karaoke> slice;
        if (karaokeFrom >= 0 && karaokeTo >= 0) {
            try {
                // subList returns a view backed by karaokes, not a copy.
                slice = karaokes.subList(karaokeFrom, karaokeTo + 1);
            } catch (final IndexOutOfBoundsException e) {
                throw new IndexOutOfBoundsException(String.format(
                        "charBegin=%d, charEnd=%d, karaokeFrom=%d, karaokeTo=%d\n%s",
                        charBegin, charEnd, karaokeFrom, (karaokeTo + 1), karaokes));
            } catch (final IllegalArgumentException e) {
                throw new IllegalArgumentException(String.format(
                        "charBegin=%d, charEnd=%d, karaokeFrom=%d, karaokeTo=%d\n%s",
                        charBegin, charEnd, karaokeFrom, (karaokeTo + 1), karaokes));
            }
        } else {
            slice = new ArrayList<Karaoke>(0);
        }
        return slice;
    }

    /**
     * Creates a new {@link List} for sliced result of lyrics.
     * 
     * @param karaokes source karaoke data.
     * @param textLength length of source text to which the karaoke data is bound.
     * @param charBegin lower bound of the range.
     * @param charEnd upper bound of the range.
     * @param offset character index at which the resulting effects start.
     * @return a new list of karaoke effects.
     */
    static ArrayList<Karaoke> sliceKaraokeAt(List<Karaoke> karaokes, int textLength, int charBegin, int charEnd, int offset) {
        // Effects are clipped to the range and laid out one after another from offset, so gaps
        // between source effects close up.
        final ArrayList<Karaoke> result = new ArrayList<Karaoke>();
        for (Karaoke e : sliceKaraoke(karaokes, textLength, charBegin, charEnd)) {
            final int size = Math.min(charEnd, e.endChar) - Math.max(charBegin, e.startChar);
            final int endChar = offset + (size > 0 ? size : 0);
            int startTime = e.startTime;
            int endTime = e.endTime;
            // The strict comparisons imply a width of at least 2, so the division is never by
            // zero. Time is split evenly per character and truncated before multiplying: [0,3)
            // from 1000 to 1100 with charBegin 1 gives 1000 + 33 * 1 = 1033.
            if (e.startChar < charBegin && charBegin < e.endChar) {
                startTime += (e.endTime - e.startTime) / (e.endChar - e.startChar) * (charBegin - e.startChar);
            }
            if (e.startChar < charEnd && charEnd < e.endChar) {
                endTime = e.startTime + (e.endTime - e.startTime) / (e.endChar - e.startChar) * (charEnd - e.startChar);
            }
            // An unchanged effect is reused rather than copied.
            if (offset != e.startChar || endChar != e.endChar || startTime != e.startTime
                    || endTime != e.endTime) {
                result.add(new Karaoke(offset, endChar, startTime, endTime));
            } else {
                result.add(e);
            }
            offset = endChar;
        }
        return result;
    }

    /**
     * Binary-searches {@code karaokes}, sorted by character position, for the entry whose
     * character range contains {@code charIndex}.
     * 
     * @param karaokes list of {@link Karaoke}, sorted by {@link Karaoke#startChar}.
     * @param charIndex target character index
     * @return the index of the entry, or {@code -(insertion point) - 1} if no entry contains
     *         {@code charIndex}.
     */
    static int indexOfKaraoke(List<Karaoke> karaokes, int charIndex) {
        if (karaokes.isEmpty()) {
            return -1;
        }

        int res = -1;
        int i = 0;
        for (int start = 0, end = karaokes.size() - 1; start <= end;) {
            // The unsigned shift keeps the midpoint correct even if start + end overflows.
            i = (start + end) >>> 1;
            Karaoke c = karaokes.get(i);
            // Negated so that a positive result means charIndex lies after this entry.
            res = -compareRange(c.startChar, c.endChar, charIndex);
            if (res > 0) {
                start = i + 1;
            } else if (res == 0) {
                return i;
            } else {
                end = i - 1;
            }
        }
        // The insertion point is i when the last probed entry lies after charIndex and i + 1 when
        // it lies before, giving -i - 1 or -i - 2.
        return -i - (res < 0 ? 1 : 2);
    }

    /**
     * Compares {@code v} with the range [{@code start}, {@code end}). An empty range is treated
     * as the single point {@code start}.
     * 
     * @param start lower bound of the range
     * @param end upper bound of the range
     * @param v value to compare
     * @return {@code 1} if {@code v} lies before the range, {@code 0} if inside it, {@code -1} if
     *         after it.
     */
    static int compareRange(int start, int end, int v) {
        // For [2,5), 4 gives 0 and 5 gives -1. For [3,3), 3 gives 0.
        return (start < end) ? (v < start ? 1 : (end - 1 < v ? -1 : 0))
                : (v < start ? 1 : (start < v ? -1 : 0));
    }

    /**
     * Binary-searches {@code karaokes}, sorted by time, for the entry whose time range contains
     * {@code timeMillis}.
     * 
     * @param karaokes list of {@link Karaoke}, sorted by {@link Karaoke#startTime}.
     * @param timeMillis the time in millisecond
     * @return the index of the entry, or {@code -(insertion point) - 1} if no entry contains
     *         {@code timeMillis}.
     */
    static int indexOfKaraokeByTime(List<Karaoke> karaokes, int timeMillis) {
        if (karaokes.isEmpty()) {
            return -1;
        }

        int res = -1;
        int i = 0;
        for (int start = 0, end = karaokes.size() - 1; start <= end;) {
            i = (start + end) >>> 1;
            Karaoke c = karaokes.get(i);
            res = -compareRange(c.startTime, c.endTime, timeMillis);
            if (res > 0) {
                start = i + 1;
            } else if (res == 0) {
                return i;
            } else {
                end = i - 1;
            }
        }
        return -i - (res < 0 ? 1 : 2);
    }

    /**
     * Adjusts times from the last effect to the first so that no effect ends after the next one
     * starts and none starts after it ends. A time of {@code 0} is kept as it is.
     */
    static ArrayList<Karaoke> normalizeTimes(ArrayList<Karaoke> tmpKaraokes) {
        if (tmpKaraokes == null || tmpKaraokes.isEmpty()) {
            return tmpKaraokes;
        }
        final ArrayList<Karaoke> karaokes = new ArrayList<Karaoke>(tmpKaraokes.size());
        // -1 means no later effect bounds this one yet.
        int nextStartTime = -1;
        // Walking backward lets each effect be clamped by the already adjusted start of the effect
        // after it. For [100,300] followed by [250,400], the first ends at 250 instead of 300.
        for (int sourceIndex = tmpKaraokes.size() - 1; sourceIndex >= 0; --sourceIndex) {
            Karaoke e = tmpKaraokes.get(sourceIndex);
            int endTime = e.endTime;
            // upper bound for the start time of this effect
            int limit;
            if (endTime == 0) {
                limit = nextStartTime > 0 ? 0 : nextStartTime;
            } else if (nextStartTime < 0) {
                limit = endTime;
            } else if (endTime > nextStartTime) {
                endTime = nextStartTime;
                limit = endTime;
            } else {
                limit = endTime;
            }
            int startTime = e.startTime;
            if (startTime == 0) {
                if (limit > 0) {
                    limit = startTime;
                }
            } else if (limit < 0) {
                limit = startTime;
            } else if (startTime > limit) {
                startTime = limit;
            } else {
                limit = startTime;
            }
            // Inserting at the front keeps the source order; the input list is not modified.
            karaokes.add(0, new Karaoke(e.startChar, e.endChar, startTime, endTime));
            nextStartTime = limit;
        }
        return karaokes;
    }

    static ArrayList<Karaoke> shiftTimes(ArrayList<Karaoke> koraokes, int shift) {
        // The same list is returned when nothing would change; otherwise a new list is built.
        if (koraokes == null || koraokes.isEmpty() || shift == 0) {
            return koraokes;
        }
        final ArrayList<Karaoke> shiftedKaraokes = new ArrayList<Karaoke>(koraokes.size());
        for (Karaoke e : koraokes) {
            shiftedKaraokes.add(new Karaoke(e.startChar, e.endChar, addClamped(e.startTime, shift),
                    addClamped(e.endTime, shift)));
        }
        return shiftedKaraokes;
    }

    private static int addClamped(final int t, final int d) {
        // Times are clamped at 0, so 300 shifted by -500 becomes 0.
        final int res = t + d;
        return res >= 0 ? res : 0;
    }

}
