/*
 * Turns each String in an Rx stream into a Long via Strings.toLong; how empty or invalid text is
 * treated rests with that helper.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.Strings;

import rx.functions.Func1;

final class StringToLong2 implements Func1 {
    private static final StringToLong2 INSTANCE = new StringToLong2();

    private StringToLong2() {}

    public static Func1 instance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        return Strings.toLong((String) o);
    }
}
