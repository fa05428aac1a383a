/*
 * RxJava Func1 that resolves each emitted media id String to a playback by calling getPlayback on
 * the MusicProviderHelper captured at create.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class PlaybackLookupFunc implements Func1 {
    private final MusicProviderHelper helper;

    private PlaybackLookupFunc(MusicProviderHelper helper) {
        this.helper = helper;
    }

    public static Func1 create(MusicProviderHelper helper) {
        return new PlaybackLookupFunc(helper);
    }

    @Override 
    public Object call(Object mediaId) {
        return helper.getPlayback((String) mediaId);
    }
}
