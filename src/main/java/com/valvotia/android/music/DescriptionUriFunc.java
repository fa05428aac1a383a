/*
 * One shared, stateless RxJava Func1 that maps each MediaDescriptionCompat to its getMediaUri
 * value, which is null when the description carries no media URI.
 */
package com.valvotia.android.music;

import android.support.v4.media.MediaDescriptionCompat;

import rx.functions.Func1;

final class DescriptionUriFunc implements Func1 {
    private static final DescriptionUriFunc instance = new DescriptionUriFunc();

    private DescriptionUriFunc() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object description) {
        return ((MediaDescriptionCompat) description).getMediaUri();
    }
}
