/*
 * Stateless RxJava singleton that maps a file to whatever MediaUtils.metadata returns for it; the
 * untyped Object result is passed on as it is.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.media.MediaUtils;

import java.io.File;

import rx.functions.Func1;

final class FileMetadataFunction implements Func1<File, Object> {

    private static final FileMetadataFunction INSTANCE = new FileMetadataFunction();

    private FileMetadataFunction() {
    }

    public static Func1<File, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(File t) {
        return MediaUtils.metadata(t);
    }

}
