/*
 * RxJava Action1 that casts each emitted item to android.net.Uri and reports it to the captured
 * MusicSessionDelegate through onCompletion; the delegate is the only state held.
 */
package com.valvotia.android.music;

import android.net.Uri;

import rx.functions.Action1;

final class DelegateUriConsumer implements Action1 {
    private final MusicSessionDelegate delegate;

    private DelegateUriConsumer(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Action1 create(MusicSessionDelegate delegate) {
        return new DelegateUriConsumer(delegate);
    }

    @Override 
    public void call(Object uri) {
        delegate.onCompletion((Uri) uri);
    }
}
