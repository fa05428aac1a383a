/*
 * RxJava Action1 that casts each emitted item to String and forwards it to onBecomingNoisy on the
 * captured MusicSessionDelegate, holding no state but that delegate.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegateStringHandler implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateStringHandler(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateStringHandler(delegate);
    }

    @Override 
    public void call(Object change) {
        delegate.onBecomingNoisy((String) change);
    }
}
