/*
 * Turns a Date into text using the DateFormat passed to create, so that format decides the pattern
 * and locale.
 */
package com.valvotia.android.maker.widget;

import com.valvotia.internal.common.util.function.Function;

import java.text.DateFormat;
import java.util.Date;

final class DateFormatter implements Function {
    private final DateFormat format;

    private DateFormatter(DateFormat format) {
        this.format = format;
    }

    public static Function create(DateFormat format) {
        return new DateFormatter(format);
    }

    @Override
    public Object apply(Object o) {
        // The input must be a Date; any other type fails the cast.
        return format.format((Date) o);
    }
}
