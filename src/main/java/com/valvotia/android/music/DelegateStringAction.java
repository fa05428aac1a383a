/*
 * RxJava Action1 that passes each emitted String to the captured MusicSessionDelegate's
 * onAudioFocusGain; only the cast happens here, and the delegate decides what the value means.
 */
package com.valvotia.android.music;

import rx.functions.Action1;

final class DelegateStringAction implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateStringAction(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateStringAction(delegate);
    }

    @Override 
    public void call(Object change) {
        delegate.onAudioFocusGain((String) change);
    }
}
