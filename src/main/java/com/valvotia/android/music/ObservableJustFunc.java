/*
 * Shared stateless Function that wraps each MediaDescriptionCompat in Observable.just, giving a
 * one-item Observable that emits the description and completes, ready for flattening steps such as
 * flatMap.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;

import com.valvotia.internal.common.util.function.Function;

import rx.Observable;

final class ObservableJustFunc implements Function {
    private static final ObservableJustFunc instance = new ObservableJustFunc();

    private ObservableJustFunc() {
    }

    public static Function get() {
        return instance;
    }

    @Override 
    public Object apply(Object description) {
        return Observable.just((MediaDescriptionCompat) description);
    }
}
