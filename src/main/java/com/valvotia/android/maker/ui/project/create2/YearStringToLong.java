/*
 * Stateless RxJava function that turns a String into a Long by handing it to the project's
 * Strings.toLong helper. getInstance returns one shared instance created at class load.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.internal.common.util.Strings;

import rx.functions.Func1;

final class YearStringToLong implements Func1<String, Long> {

    private static final YearStringToLong instance = new YearStringToLong();

    private YearStringToLong() {
    }

    public static Func1<String, Long> getInstance() {
        return instance;
    }

    @Override
    public Long call(String source) {
        return Strings.toLong(source);
    }

}
