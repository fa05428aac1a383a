/*
 * Keeps a text buffer together with a list of karaoke spans, each tying a char range of the text
 * to a start and end time, and exposes the text as a CharSequence. Appends add spans at the end of
 * the text and raise their times to the last span's end unless lenient mode is on. delete and
 * insert split the span list around the edit and use the current Strategy's Interpolation to set
 * the times of the spans next to it. replace does the same through buildReplacement, and merge
 * turns a character diff against a target string into a series of these edits. decompose, empties,
 * ascending and add rewrite the span list in place, and toTimedText builds a TimedText from the
 * current state.
 */
package com.valvotia.internal.data;

import com.valvotia.internal.common.unicode.CodePointSequence;
import com.valvotia.internal.common.util.Conditions;
import com.valvotia.internal.common.util.Preconditions;
import com.valvotia.internal.common.util.Strings;
import com.valvotia.internal.data.TimedText.Karaoke;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import name.fraser.neil.plaintext.diff_match_patch;
import name.fraser.neil.plaintext.diff_match_patch.Diff;
import name.fraser.neil.plaintext.diff_match_patch.Operation;

/**
 * The text and karaokeList are kept in step only by this class's own mutators; charAt, length and
 * subSequence read the text alone.
 */
public class TimedTextBuilder implements CharSequence {

    /**
     * Chooses where the times for an edited region come from: LOOK_BACK uses the preceding span,
     * LOOK_AHEAD the following span, and NONE gives the region its own timing.
     */
    public enum Interpolation {
        LOOK_BACK,
        LOOK_AHEAD,
        NONE
    }

    /**
     * Gives one Interpolation for each kind of edit, so that insert, delete and replace can each
     * follow a different rule.
     */
    public interface Strategy {
        Interpolation onInsert();
        Interpolation onDelete();
        Interpolation onReplace();
    }

    /**
     * The default strategy of every new builder, and the one setStrategy falls back to.
     */
    public static final TimedTextBuilder.Strategy STRATEGY_LOOK_NONE = new TimedTextBuilder.Strategy() {
        @Override public TimedTextBuilder.Interpolation onInsert() { return TimedTextBuilder.Interpolation.NONE; }
        @Override public TimedTextBuilder.Interpolation onDelete() { return TimedTextBuilder.Interpolation.NONE; }
        @Override public TimedTextBuilder.Interpolation onReplace() { return TimedTextBuilder.Interpolation.NONE; }
    };

    public static final TimedTextBuilder.Strategy STRATEGY_LOOK_AHEAD = new TimedTextBuilder.Strategy() {
        @Override public TimedTextBuilder.Interpolation onInsert() { return TimedTextBuilder.Interpolation.LOOK_AHEAD; }
        @Override public TimedTextBuilder.Interpolation onDelete() { return TimedTextBuilder.Interpolation.LOOK_AHEAD; }
        @Override public TimedTextBuilder.Interpolation onReplace() { return TimedTextBuilder.Interpolation.LOOK_AHEAD; }
    };

    public static final TimedTextBuilder.Strategy STRATEGY_LOOK_BACK = new TimedTextBuilder.Strategy() {
        @Override public TimedTextBuilder.Interpolation onInsert() { return TimedTextBuilder.Interpolation.LOOK_BACK; }
        @Override public TimedTextBuilder.Interpolation onDelete() { return TimedTextBuilder.Interpolation.LOOK_BACK; }
        @Override public TimedTextBuilder.Interpolation onReplace() { return TimedTextBuilder.Interpolation.LOOK_BACK; }
    };

    /**
     * Spans in char order. append, decompose and the insert and delete rebuilds assume they tile
     * the text from index 0 upward.
     */
    private final ArrayList<TimedText.Karaoke> karaokeList;
    private final StringBuilder text;
    /**
     * Counts consecutive empty appends, so that only the first empty append in a run adds a
     * zero-width span. Any non-empty append resets it to 0.
     */
    private int emptyAppendCount = 0;
    private boolean lenient = false;
    private TimedTextBuilder.Strategy strategy = TimedTextBuilder.STRATEGY_LOOK_NONE;

    public TimedTextBuilder() {
        this.karaokeList = new ArrayList<>();
        this.text = new StringBuilder();
    }


    /**
     * The ArrayList copy constructor gives the builder its own list, so edits here do not change
     * the list that tt returns.
     */
    public TimedTextBuilder(final TimedText tt) {
        this.karaokeList = new ArrayList<>(tt.getKaraokeList());
        this.text = new StringBuilder(tt.toString());
    }

    @Override
    public String toString() { return text.toString(); }


    @Override
    public int length() { return text.length(); }


    @Override
    public char charAt(final int index) { return text.charAt(index); }


    @Override
    public CharSequence subSequence(final int start, final int end) {
        return text.subSequence(start, end);
    }


    /**
     * Reserves the same minimum in both the span list and the char buffer.
     */
    public TimedTextBuilder ensureCapacity(final int minimumCapacity) {
        this.karaokeList.ensureCapacity(minimumCapacity);
        this.text.ensureCapacity(minimumCapacity);
        return this;
    }


    /**
     * Only the span list and the text are cleared. The lenient flag, the strategy and
     * emptyAppendCount keep their values.
     */
    public void reset() {
        this.karaokeList.clear();
        this.text.setLength(0);
    }


    /**
     * Returns null when there are no spans.
     */
    public Karaoke firstKaraoke() {
        return this.karaokeList.size() > 0? this.karaokeList.get(0) : null;
    }


    public Karaoke lastKaraoke() {
        return this.karaokeList.size() > 0? this.karaokeList.get(this.karaokeList.size() - 1) : null;
    }


    public TimedText toTimedText() {
        return new TimedText(this.text.toString(), this.karaokeList);
    }

    // Toggles the lenient mode.
    public TimedTextBuilder lenient() {
        return lenient(!this.lenient);
    }

    // In lenient mode, appended karaoke times are not clamped to the end time
    // of the last karaoke.
    public TimedTextBuilder lenient(final boolean value) {
        this.lenient = value;
        return this;
    }

    /**
     * Gives the lower bound for appended times: the last span's end time, or 0 when lenient or
     * when the list is empty. For example, if the last span ends at 1200, an appended span with
     * times 1000..1500 is stored as 1200..1500.
     */
    private int minimumStartTime() {
        return !this.lenient && this.karaokeList.size() > 0?
                this.karaokeList.get(this.karaokeList.size() - 1).endTime
                : 0;
    }

    /**
     * Re-bases each span of tt onto the end of the buffer by advancing offset by each span's
     * width. This treats tt's spans as contiguous from 0. With a current length of 5, spans [0,3)
     * and [3,4) become [5,8) and [8,9). minStart is computed once, before the new spans are added,
     * so they are not clamped against each other.
     */
    public TimedTextBuilder append(final TimedText tt) {
        if (tt != null) {
            if (tt.isEmpty()) {
                // Because of the post-increment, the first empty append sees 0 and goes on (the
                // counter becomes 1), and each later empty append in the run returns early.
                if (this.emptyAppendCount++ > 0) return this;
            } else {
                this.emptyAppendCount = 0;
            }
            int offset = this.text.length();
            final int minStart = this.minimumStartTime();
            for (final Karaoke karaoke : tt.getKaraokeList()) {
                final int padSize = karaoke.endChar - karaoke.startChar;
                this.karaokeList.add(new Karaoke(offset, offset + padSize,
                        Math.max(karaoke.startTime, minStart), Math.max(karaoke.endTime, minStart)));
                offset += padSize;
            }
            this.text.append(tt.toString());
        }
        return this;
    }

    /**
     * Adds a single span for the whole string. When the string is the first empty one in a run,
     * that span has zero width at the current length.
     */
    public TimedTextBuilder append(final String str, final int startTime, final int endTime) {
        if (str != null) {
            if (str.isEmpty()) {
                if (this.emptyAppendCount++ > 0) return this;
            } else {
                this.emptyAppendCount = 0;
            }

            final int startChar = this.text.length();
            final int minStart = this.minimumStartTime();
            this.karaokeList.add(new Karaoke(startChar, startChar + str.length(),
                    Math.max(startTime, minStart), Math.max(endTime, minStart)));
            this.text.append(str);
        }
        return this;
    }


    /**
     * Times 0..0 are raised to minStart, so in non-lenient mode the span gets zero duration at the
     * last end time. For example, if the last span ends at 800, the new span runs 800..800.
     */
    public TimedTextBuilder append(final String str) {
        return append(str, 0, 0);
    }


    /**
     * A char is never empty, so this always resets the counter and adds a span one char wide.
     */
    public TimedTextBuilder append(final char c, final int startTime, final int endTime) {
        this.emptyAppendCount = 0;
        final int startChar = this.text.length();
        final int minStart = this.minimumStartTime();
        this.karaokeList.add(new Karaoke(startChar, startChar + 1,
                Math.max(startTime, minStart), Math.max(endTime, minStart)));
        this.text.append(c);
        return this;
    }


    public TimedTextBuilder append(final char c) {
        return append(c, 0, 0);
    }


    // This strategy specifies the method to interpolate the karaoke times of the new text
    public TimedTextBuilder setStrategy(final TimedTextBuilder.Strategy strategy) {
        this.strategy = !Conditions.nonNull(strategy)? TimedTextBuilder.STRATEGY_LOOK_NONE : strategy;
        return this;
    }


    public TimedTextBuilder lookNone() {
        return setStrategy(TimedTextBuilder.STRATEGY_LOOK_NONE);
    }


    public TimedTextBuilder lookAhead() {
        return setStrategy(TimedTextBuilder.STRATEGY_LOOK_AHEAD);
    }


    public TimedTextBuilder lookBack() {
        return setStrategy(TimedTextBuilder.STRATEGY_LOOK_BACK);
    }


    /**
     * front holds the spans before start. back holds the spans from end onward, shifted so that
     * they begin at start, which closes the char gap left by the removed range.
     */
    public TimedTextBuilder delete(final int start, final int end) {
        Preconditions.requireWithinBounds(start, end, this.text.length());
        // An empty range returns before any slicing, so the spans stay exactly as they were.
        if (start == end) return this;

        final List<Karaoke> front = KaraokeSlicer.sliceKaraokeAt(this.karaokeList, this.text.length(), 0, start, 0);
        final List<Karaoke> back = KaraokeSlicer.sliceKaraokeAt(this.karaokeList, this.text.length(), end, this.text.length(), start);

        // The strategy fills the time gap left by the removed spans. Take a last front span of
        // 0..1000, a deleted span of 1000..2000 and a first back span of 2000..3000. LOOK_AHEAD
        // makes the back span 1000..3000, and LOOK_BACK makes the front span 0..2000. NONE leaves
        // the gap in place.
        switch(this.strategy.onDelete()) {
            case LOOK_AHEAD:
                if (!front.isEmpty() && !back.isEmpty()) {
                    final TimedText.Karaoke last = front.get(front.size() - 1);
                    final TimedText.Karaoke first = back.remove(0);
                    back.add(0, new TimedText.Karaoke(first.startChar, first.endChar, last.endTime, first.endTime));
                }
                break;
            case LOOK_BACK:
                if (!front.isEmpty() && !back.isEmpty()) {
                    final TimedText.Karaoke last = front.remove(front.size() - 1);
                    final TimedText.Karaoke first = back.get(0);
                    front.add(new TimedText.Karaoke(last.startChar, last.endChar, last.startTime, first.startTime));
                }
                break;
        }

        // The span list is rebuilt before the text changes, because both slices were taken using
        // the old text length.
        this.karaokeList.clear();
        this.karaokeList.ensureCapacity(front.size() + back.size());
        this.karaokeList.addAll(front);
        this.karaokeList.addAll(back);
        this.text.delete(start, end);
        return this;
    }


    /**
     * offset may equal the length, which appends. back is shifted by str.length() so that it
     * begins just after the inserted text.
     */
    public TimedTextBuilder insert(final int offset, final String str) {
        Preconditions.requireWithinBounds(offset, this.text.length());
        if (!Conditions.isNullOrEmpty(str)) {
            final List<Karaoke> front = KaraokeSlicer.sliceKaraokeAt(this.karaokeList, this.text.length(), 0, offset, 0);
            final List<Karaoke> back = KaraokeSlicer.sliceKaraokeAt(this.karaokeList, this.text.length(), offset, this.text.length(), str.length() + offset);

            Interpolation type = this.strategy.onInsert();
            // When there is no span on the side the strategy would look to, the other side is used
            // instead: LOOK_BACK at offset 0 with no front turns into LOOK_AHEAD, and LOOK_AHEAD
            // at the end with no back turns into LOOK_BACK.
            if (offset == 0 && front.isEmpty() && Interpolation.LOOK_BACK.equals(type)) {
                type = Interpolation.LOOK_AHEAD;
            } else if (offset == this.text.length() && back.isEmpty() && Interpolation.LOOK_AHEAD.equals(type)) {
                type = Interpolation.LOOK_BACK;
            }

            switch (type) {
                case LOOK_AHEAD:
                    if (!back.isEmpty()) {
                        // Extend the first following karaoke to cover the inserted text
                        final Karaoke first = back.get(0);
                        // back was shifted to offset + str.length(), so subtracting the length
                        // moves this span's start back to offset. The inserted chars then share
                        // its times.
                        back.set(0, new Karaoke(first.startChar - str.length(), first.endChar, first.startTime, first.endTime));
                    } else {
                        // With no following span, the insertion gets a zero-duration span at the
                        // end time of the preceding span, or at 0.
                        final int startTime = front.isEmpty()? 0 : front.get(front.size() - 1).endTime;
                        final int startChar = front.isEmpty()? 0 : front.get(front.size() - 1).endChar;
                        front.add(new Karaoke(startChar, startChar + str.length(), startTime, startTime));
                    }
                    break;
                case LOOK_BACK:
                    if (!front.isEmpty()) {
                        // Extend the last preceding karaoke to cover the inserted text
                        final Karaoke last = front.get(front.size() - 1);
                        front.set(front.size() - 1, new Karaoke(last.startChar, last.endChar + str.length(), last.startTime, last.endTime));
                    } else {
                        // With nothing before, the new span starts at char 0 and time 0 and runs
                        // up to the start time of the first following span.
                        final int endTime = back.isEmpty()? 0 : back.get(0).startTime;
                        front.add(new Karaoke(0, str.length(), 0, endTime));
                    }
                    break;
                // For example, if the front ends at char 4 at 1000 ms and the back starts at 1500
                // ms, inserting "ab" adds the span [4,6) with times 1000..1500.
                case NONE:
                    // Add a separate karaoke for the inserted text
                    final int startTime = front.isEmpty()? 0 : front.get(front.size() - 1).endTime;
                    final int endTime = back.isEmpty()? startTime : back.get(0).startTime;
                    final int startChar = front.isEmpty()? 0 : front.get(front.size() - 1).endChar;
                    front.add(new Karaoke(startChar, startChar + str.length(), startTime, endTime));
                    break;
            }

            this.karaokeList.clear();
            this.karaokeList.ensureCapacity(front.size() + back.size());
            this.karaokeList.addAll(front);
            this.karaokeList.addAll(back);
            this.text.insert(offset, str);
        }
        return this;
    }


    public TimedTextBuilder insert(final int offset, final char c) {
        return insert(offset, String.valueOf(c));
    }


    /**
     * A null or empty str leaves the builder unchanged. When the replacement has the same length,
     * only the chars change and every span keeps its range and times.
     */
    public TimedTextBuilder replace(final int start, final int end, final String str) {
        Preconditions.requireWithinBounds(start, end, this.text.length());
        if (!Conditions.isNullOrEmpty(str)) {
            if (end - start == str.length()) {
                // Just replace the text
                this.text.replace(start, end, str);
            } else {
                // Create the replacing text with karaokes
                final TimedText original = this.toTimedText();
                // The three parts are taken from a snapshot before reset clears the buffers. They
                // are then appended again, so the append time clamping applies to them unless
                // lenient mode is on.
                final TimedText front = original.subTimedText(0, start);
                final TimedText body = original.subTimedText(start, end);
                final TimedText back = original.subTimedText(end);
                this.reset();
                this.append(front);
                this.append(buildReplacement(front, body, back, str));
                this.append(back);
            }
        }
        return this;
    }


    /**
     * Builds the TimedText that stands in for body. When the lengths match, or body has no spans,
     * body's spans are reused as they are. Otherwise onReplace decides which of body's spans are
     * kept and how the edge span is widened.
     */
    private TimedText buildReplacement(final TimedText front, final TimedText body,
                                       final TimedText back, final String str) {
        TimedText result;

        if (body.length() == str.length() || body.getKaraokeList().isEmpty()) {
            // Reuse the karaokes of the replaced text
            result = new TimedText(str, body.getKaraokeList());
        } else {
            List<Karaoke> karaokeList;

            // Interpolate the karaoke time
            switch (this.strategy.onReplace()) {
                case LOOK_AHEAD:
                    // Keeps the karaokes at the head of the replaced text and
                    // stretches the last one to the end of the new string
                    karaokeList = new ArrayList<>(body.subKaraokeList(0, Math.min(body.length(), str.length())));
                    if (!karaokeList.isEmpty()) {
                        final Karaoke last = karaokeList.remove(karaokeList.size() - 1);

                        // The end time reaches the start time of the following text, if any
                        final Karaoke firstKaraoke = back.firstKaraoke();
                        final int endTime = Conditions.nonNull(firstKaraoke)? firstKaraoke.startTime : last.endTime;
                        karaokeList.add(new Karaoke(last.startChar, str.length(), last.startTime, endTime));
                    }
                    break;
                case LOOK_BACK:
                    // The character count difference
                    final int diff = str.length() - body.length();

                    // Keeps the karaokes at the tail of the replaced text
                    karaokeList = new ArrayList<>(KaraokeSlicer.sliceKaraokeAt(
                            body.getKaraokeList(), body.length(), Math.max(-diff, 0), body.length(), 0));
                    if (!karaokeList.isEmpty()) {
                        final Karaoke first = karaokeList.remove(0);

                        // The first karaoke absorbs the extra characters and starts
                        // at the end time of the preceding text, if any
                        final Karaoke lastKaraoke = front.lastKaraoke();
                        final int startTime = Conditions.nonNull(lastKaraoke)? lastKaraoke.endTime : first.startTime;
                        // When str is longer, only the first span grows by diff chars. The loop
                        // below then moves every later span right by the same amount, so the
                        // ranges still tile str.
                        karaokeList.add(0, new Karaoke(first.startChar, first.endChar + Math.max(diff, 0),
                                startTime, first.endTime));

                        // Shift the character indices
                        if (diff > 0) {
                            for (int i = 1; i < karaokeList.size(); ++i) {
                                final Karaoke k = karaokeList.get(i);
                                karaokeList.set(i, new Karaoke(k.startChar + diff, k.endChar + diff, k.startTime, k.endTime));
                            }
                        }
                    }
                    break;
                case NONE:
                    // Keeps the head spans with their own times and stretches the last one to the
                    // end of str.
                    karaokeList = new ArrayList<>(body.subKaraokeList(0, Math.min(body.length(), str.length())));
                    if (!karaokeList.isEmpty()) {
                        final Karaoke last = karaokeList.remove(karaokeList.size() - 1);
                        karaokeList.add(new Karaoke(last.startChar, str.length(), last.startTime, last.endTime));
                    }
                    break;
                default:
                    throw new RuntimeException("This will not happen: " + this.strategy.onReplace());
            }
            result = new TimedText(str, karaokeList);
        }
        return result;
    }


    /**
     * Splits each span that covers more than one element of its CodePointSequence into one span
     * per element. The span's duration is divided equally using integer division, and the last
     * piece ends exactly at the span's end time, so it takes the remainder. For example, a 0..1000
     * span over three elements gives 0..333, 333..666 and 666..1000. startChar is a running
     * counter from 0, so the spans must tile the text in order.
     */
    public TimedTextBuilder decompose() {
        if (!this.karaokeList.isEmpty()) {
            final ArrayList<TimedText.Karaoke> decomposed = new ArrayList<>(this.text.length());
            int startChar = 0;

            for (final TimedText.Karaoke karaoke : this.karaokeList) {
                final String str = this.text.substring(karaoke.startChar, karaoke.endChar);
                final CodePointSequence sequence = new CodePointSequence(str);
                if (sequence.length() > 1) {
                    final int durationPerSequence = (karaoke.endTime - karaoke.startTime) / sequence.length();
                    int prevTime = karaoke.startTime;
                    for (int i = 0; i < sequence.length(); ++i) {
                        final boolean last = i == sequence.length() - 1;
                        final String sub = sequence.stringAt(i);
                        decomposed.add(new TimedText.Karaoke(startChar, startChar + sub.length(),
                                prevTime, last ? karaoke.endTime : (prevTime += durationPerSequence)));
                        startChar += sub.length();
                    }
                } else {
                    final int length = sequence.toString().length();
                    decomposed.add(new TimedText.Karaoke(startChar, startChar + length,
                            karaoke.startTime, karaoke.endTime));
                    startChar += length;
                }
            }
            this.karaokeList.clear();
            this.karaokeList.addAll(decomposed);

        }
        return this;
    }


    /**
     * Walks the text one line at a time, each line including its '\n'. It removes zero-width spans
     * from slices that hold more than one span. On an empty line the first span is kept and, if it
     * is not already zero-width at that position, a zero-width span is added there. The tail after
     * the last newline is handled the same way, and a text ending in '\n' with no spans after it
     * gets a trailing zero-width span at the last end time.
     */
    public TimedTextBuilder empties() {
        if (text.length() != 0) {
            int start = 0;
            int end;

            final ArrayList<TimedText.Karaoke> result =
                    new ArrayList<>(Strings.countMatches(text, '\n') + karaokeList.size());
            while ((end = text.indexOf("\n", start)) != -1) {
                final List<TimedText.Karaoke> karaokes = KaraokeSlicer.sliceKaraokeAt(karaokeList,
                        text.length(), start, end+1, start);
                if (karaokes.size() > 1) {
                    // On an empty line the loop starts at index 1, so the leading span is kept for
                    // the zero-width check below.
                    for (int i = (start != end)?0:1; i < karaokes.size(); ++i) {
                        final TimedText.Karaoke k = karaokes.get(i);
                        if (k.startChar == k.endChar) {
                            karaokes.remove(i);
                            --i;
                        }
                    }
                }
                if (start == end) {
                    final TimedText.Karaoke leadingEmptyKaraoke = karaokes.isEmpty()? null : karaokes.get(0);
                    // Adds a zero-width marker at the newline unless the first span already is one
                    // at that position. Its time is the first span's start time, or 0.
                    if (!(leadingEmptyKaraoke != null && end == leadingEmptyKaraoke.startChar
                            && end == leadingEmptyKaraoke.endChar)) {
                        final int startTime = leadingEmptyKaraoke == null? 0 : leadingEmptyKaraoke.startTime;
                        result.add(new TimedText.Karaoke(end, end, startTime, startTime));
                    }
                }
                if (!karaokes.isEmpty()) {
                    result.addAll(karaokes);
                }
                start = end + 1;
            }

            List<TimedText.Karaoke> suffixKaraokes = KaraokeSlicer.sliceKaraokeAt(karaokeList,
                    text.length(), start, text.length(), start);
            if (suffixKaraokes.size() > 1) {
                // When the text ends right after a newline, the first suffix span is likewise
                // kept.
                for (int i = (start == text.length())?1:0; i < suffixKaraokes.size(); ++i) {
                    final TimedText.Karaoke k = suffixKaraokes.get(i);
                    if (k.startChar == k.endChar) {
                        suffixKaraokes.remove(i);
                        --i;
                    }
                }
            }
            if (suffixKaraokes.isEmpty() && start == text.length()) {
                // The trailing marker is added only when the last collected span has width, so a
                // marker already at the end is not added twice.
                final TimedText.Karaoke trailingEmptyKaraoke = result.isEmpty()? null : result.get(result.size() - 1);
                if (trailingEmptyKaraoke != null && trailingEmptyKaraoke.startChar < trailingEmptyKaraoke.endChar) {
                    result.add(new TimedText.Karaoke(start, start, trailingEmptyKaraoke.endTime, trailingEmptyKaraoke.endTime));
                }
            }
            if (!suffixKaraokes.isEmpty()) {
                result.addAll(suffixKaraokes);
            }

            karaokeList.clear();
            karaokeList.addAll(result);
            return this;
        }
        return this;
    }


    /**
     * Inside this method, text is the target string parameter and the buffer is this.text. The
     * diff is cleaned with diff_cleanupEfficiency and then replayed in order. pos follows the same
     * position in the builder as it changes: EQUAL and INSERT move it forward, while DELETE leaves
     * it where it is.
     */
    public TimedTextBuilder merge(final String text) {
        final diff_match_patch dmp = new diff_match_patch();
        final LinkedList<Diff> diffs = dmp.diff_main(this.text.toString(), text);
        dmp.diff_cleanupEfficiency(diffs);

        ensureCapacity(text.length() * 2);

        int i, pos = 0;
        for (i = 0; i < diffs.size(); ++i) {
            final Diff diff = diffs.get(i);
            final boolean isLastDiff = i == diffs.size() - 1;
            switch (diff.operation) {
                case INSERT:
                    // An INSERT followed directly by a DELETE, or the reverse, becomes one replace
                    // call, and ++i skips the diff that was consumed, so spans follow the
                    // onReplace rule. When the two texts have equal length, only the chars change.
                    if (!isLastDiff && diffs.get(i + 1).operation.equals(Operation.DELETE)) {
                        final Diff nextDiff = diffs.get(i + 1);
                        replace(pos, pos + nextDiff.text.length(), diff.text);
                        pos += diff.text.length();
                        ++i;
                    } else {
                        insert(pos, diff.text);
                        pos += diff.text.length();
                    }
                    break;

                case DELETE:
                    if (!isLastDiff && diffs.get(i + 1).operation.equals(Operation.INSERT)) {
                        final Diff nextDiff = diffs.get(i + 1);
                        replace(pos, pos + diff.text.length(), nextDiff.text);
                        pos += nextDiff.text.length();
                        ++i;
                    } else {
                        delete(pos, pos + diff.text.length());
                    }
                    break;

                case EQUAL:
                    pos += diff.text.length();
                    break;
            }
        }

        return this;
    }


    public TimedTextBuilder ascending() {
        // Correct descending times
        final ArrayList<TimedText.Karaoke> repaired = KaraokeSlicer.normalizeTimes(this.karaokeList);
        // The result is copied in only when it is a different list. Clearing first when
        // normalizeTimes returned karaokeList itself would empty the source before addAll.
        if (repaired != karaokeList) {
            this.karaokeList.clear();
            this.karaokeList.addAll(repaired);
        }
        return this;
    }


    public TimedTextBuilder add(final int ms) {
        // Shift the karaoke times
        final ArrayList<Karaoke> result = KaraokeSlicer.shiftTimes(this.karaokeList, ms);
        // The same identity check as in ascending keeps clear() from emptying the list that is
        // about to be copied back in.
        if (result != this.karaokeList) {
            this.karaokeList.clear();
            this.karaokeList.addAll(result);
        }
        return this;
    }
}
