/*
 * RxJava Func1 that casts each item to Long and returns the captured delegate's
 * withActiveQueueItemId result for it; a non-Long item, such as an Integer, throws
 * ClassCastException.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class DelegateSessionLookupFunc implements Func1 {
    private final MusicSessionDelegate delegate;

    private DelegateSessionLookupFunc(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Func1 create(MusicSessionDelegate delegate) {
        return new DelegateSessionLookupFunc(delegate);
    }

    @Override 
    public Object call(Object id) {
        return delegate.withActiveQueueItemId((Long) id);
    }
}
