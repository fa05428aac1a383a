/*
 * Static helpers for formatting durations, joining tokens and copying lists. time formats through
 * one shared StringBuilder, Formatter and argument array that every call reuses. That is why it is
 * marked @UiThread: calls must come from a single thread. join and both getArrayList variants
 * return null for null input, and getArrayList also returns null for an empty list.
 */
package com.valvotia.android.spotify;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;

import com.valvotia.internal.common.util.function.Function;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class Utils {

    private static final StringBuilder builder = new StringBuilder();
    private static final Formatter formatter = new Formatter(builder, Locale.getDefault());
    private static final Object[] formatArgs = new Object[6];

    private Utils() { }

    @NonNull
    @UiThread
    public static String time(long time, boolean ms) {
        // Splits milliseconds into parts. For 3723456, index 5 gets 456; the remaining 3723
        // seconds give hours 1, total minutes 62, minute-of-hour 2 and second-of-minute 3.
        formatArgs[5] = time % 1000;
        time /= 1000;
        formatArgs[0] = time / 3600;
        formatArgs[1] = time / 60;
        formatArgs[2] = (time / 60) % 60;
        formatArgs[3] = time;
        formatArgs[4] = time % 60;

        String format;
        // Under an hour the minutes field is total minutes; otherwise it is hours plus minutes of
        // the hour. So 3723456 with ms gives 1:02:03.456, and 125000 without gives 2:05.
        if (ms) {
            format = time < 3600 ? "%2$d:%5$02d.%6$03d" : "%1$d:%3$02d:%5$02d.%6$03d";
        } else {
            format = time < 3600 ? "%2$d:%5$02d" : "%1$d:%3$02d:%5$02d";
        }

        // The Formatter appends to the shared builder, so clearing it first keeps the previous
        // result out of this one.
        builder.setLength(0);
        return formatter.format(format, formatArgs).toString();
    }

    @NonNull
    @UiThread
    public static String time(long time) {
        return time(time, false);
    }

    @Nullable
    public static <T> String join(@Nullable CharSequence delimiter, @Nullable Iterable<T> tokens, @NonNull Function<T, String> cvt) {
        // An empty iterable yields an empty string. The delimiter goes only between tokens, so
        // joining 1, 2 and 3 with a comma-space delimiter and String.valueOf gives 1, 2, 3.
        if (tokens == null) return null;

        StringBuilder sb = new StringBuilder();
        boolean firstTime = true;
        for (T token: tokens) {
            if (firstTime) {
                firstTime = false;
            } else {
                sb.append(delimiter);
            }
            sb.append(cvt.apply(token));
        }
        return sb.toString();
    }

    @Nullable
    public static <T> ArrayList<T> getArrayList(@Nullable List<T> data) {
        // Returns null rather than an empty list for both null and empty input, and drops null
        // elements, so a, null, b becomes a, b.
        if (data == null || data.size() == 0) return null;

        ArrayList<T> result = new ArrayList<>(data.size());

        for (T datum : data) {
            if (datum != null) {
                result.add(datum);
            }
        }

        return result;
    }

    @Nullable
    public static <T, R> ArrayList<R> getArrayList(@Nullable List<T> data, @NonNull Function<T, R> transformer) {
        // The transformer runs only on non-null elements, and its results are added even when
        // null.
        if (data == null || data.size() == 0) return null;

        ArrayList<R> result = new ArrayList<>(data.size());

        for (T datum : data) {
            if (datum != null) {
                result.add(transformer.apply(datum));
            }
        }

        return result;
    }

    @Nullable
    public static <T> T getFirst(@Nullable List<T> data) {
        // Null for a null or empty list; otherwise the element at index 0, which may itself be
        // null.
        return data != null && data.size() > 0 ? data.get(0) : null;
    }

    public static <T> boolean notNull(T o) {
        return o != null;
    }
}
