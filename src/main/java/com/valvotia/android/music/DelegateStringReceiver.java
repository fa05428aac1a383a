/*
 * RxJava Action1 bound to one MusicSessionDelegate, calling its onAudioFocusTransientLossCanDuck
 * with each emitted item cast to String; a null item is passed through as null.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegateStringReceiver implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateStringReceiver(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateStringReceiver(delegate);
    }

    @Override
    public void call(Object change) {
        delegate.onAudioFocusTransientLossCanDuck((String) change);
    }
}
