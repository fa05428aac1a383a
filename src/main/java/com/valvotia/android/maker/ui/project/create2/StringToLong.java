/*
 * Parses each emitted String into a Long with Strings.toLong, for an Rx map step; that helper
 * decides what blank or non-numeric text yields.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.Strings;

import rx.functions.Func1;

final class StringToLong implements Func1 {
    private static final StringToLong INSTANCE = new StringToLong();

    private StringToLong() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return Strings.toLong((String) o);
    }
}
