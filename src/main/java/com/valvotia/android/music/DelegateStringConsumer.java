/*
 * RxJava Action1 routing each emitted String to onAudioFocusTransientLoss on the
 * MusicSessionDelegate given to create; any item that is not a String throws ClassCastException.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegateStringConsumer implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateStringConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateStringConsumer(delegate);
    }

    @Override 
    public void call(Object change) {
        delegate.onAudioFocusTransientLoss((String) change);
    }
}
