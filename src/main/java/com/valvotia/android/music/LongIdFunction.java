package com.valvotia.android.music;

import rx.functions.Func1;

/**
 * Converts a queue position to its queue item id through the delegate's toQueueId.
 */
final class LongIdFunction implements Func1<Integer, Long> {

    private final MusicSessionDelegate delegate;

    private LongIdFunction(MusicSessionDelegate delegate) {
        this.delegate = delegate;
    }

    public static Func1<Integer, Long> create(MusicSessionDelegate delegate) {
        return new LongIdFunction(delegate);
    }

    @Override
    public Long call(final Integer id) {
        return delegate.toQueueId(id);
    }
}
