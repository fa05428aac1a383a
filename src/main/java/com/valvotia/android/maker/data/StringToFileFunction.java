/*
 * Stateless RxJava singleton that turns a path string into a java.io.File; building the File
 * touches no disk, and a null path throws.
 */
package com.valvotia.android.maker.data;

import java.io.File;

import rx.functions.Func1;

final class StringToFileFunction implements Func1<String, File> {

    private static final StringToFileFunction INSTANCE = new StringToFileFunction();

    private StringToFileFunction() {
    }

    public static Func1<String, File> getInstance() {
        return INSTANCE;
    }

    @Override
    public File call(String t) {
        return new File(t);
    }

}
