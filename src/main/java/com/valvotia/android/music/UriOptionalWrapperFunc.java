/*
 * Shared RxJava Func1 that wraps each emitted Uri with Optional.ofNullable, so a null Uri travels
 * on down the stream as an Optional rather than as a bare null.
 */
package com.valvotia.android.music;

import android.net.Uri;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

final class UriOptionalWrapperFunc implements Func1 {
    private static final UriOptionalWrapperFunc instance = new UriOptionalWrapperFunc();

    private UriOptionalWrapperFunc() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object uri) {
        return Optional.ofNullable((Uri) uri);
    }
}
