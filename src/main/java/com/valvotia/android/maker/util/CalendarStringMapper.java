/*
 * Function bound to one Calendar by of(); each apply() casts its input to String and passes that
 * Calendar and the string to ApiUtils.convertWithCalendar, returning its result unchanged.
 */
package com.valvotia.android.maker.util;

import com.valvotia.internal.common.util.function.Function;

import java.util.Calendar;

final class CalendarStringMapper implements Function {
    private final Calendar calendar;

    private CalendarStringMapper(Calendar calendar) {
        this.calendar = calendar;
    }

    public static Function of(Calendar calendar) {
        return new CalendarStringMapper(calendar);
    }

    @Override
    public Object apply(Object obj) {
        return ApiUtils.convertWithCalendar(calendar, (String) obj);
    }
}
