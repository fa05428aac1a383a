/*
 * RxJava Action1 forwarding each emitted String to onAudioFocusLoss on the MusicSessionDelegate
 * captured at create; items of other types throw ClassCastException before reaching the delegate.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegateStringSink implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateStringSink(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateStringSink(delegate);
    }

    @Override 
    public void call(Object change) {
        delegate.onAudioFocusLoss((String) change);
    }
}
