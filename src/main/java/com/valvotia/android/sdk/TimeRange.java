/*
 * Immutable start and end times with an inclusive contains test and value equality. fromText
 * derives a range from a timed text's first and last karaoke entries.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;

import com.valvotia.internal.data.TimedText;

public class TimeRange {
    public final int start;
    public final int end;

    public TimeRange(int startTime, int endTime) {
        start = startTime;
        end = endTime;
    }

    public static TimeRange of(int startTime, int endTime) {
        return new TimeRange(startTime, endTime);
    }

    static TimeRange fromText(@NonNull TimedText text) {
        TimedText.Karaoke firstKaraoke = text.firstKaraoke();
        TimedText.Karaoke lastKaraoke = text.lastKaraoke();
        // A missing first or last karaoke entry contributes 0, so text without karaoke gives the
        // range 0 to 0.
        int start = (firstKaraoke == null) ? 0 : firstKaraoke.startTime;
        int end = (lastKaraoke == null) ? 0 : lastKaraoke.endTime;
        return new TimeRange(start, end);
    }

    public boolean contains(int position) {
        // Both ends are inclusive. For example, the range 100 to 200 contains 100, 150 and 200,
        // but not 201.
        return start <= position && position <= end;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            result = true;
        } else if (o == null || getClass() != o.getClass()) {
            result = false;
        } else {
            TimeRange tr = (TimeRange) o;
            if (start != tr.start) {
                result = false;
            } else if (end != tr.end) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares. For example, the range 1 to 2 hashes
        // to 31 + 2 = 33.
        int result = start;
        result = 31 * result + end;
        return result;
    }
}
