/*
 * Stateless shared function that turns a Date into epoch milliseconds, used when writing a
 * project's posted date into a legacy row.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.internal.common.util.function.Function;

import java.util.Date;

final class DateToMillis implements Function<Date, Long> {

    private static final DateToMillis instance = new DateToMillis();

    private DateToMillis() {
    }

    public static Function<Date, Long> getInstance() {
        return instance;
    }

    @Override
    public Long apply(Date arg) {
        // getTime gives milliseconds since the epoch, autoboxed here to Long.
        return arg.getTime();
    }
}
