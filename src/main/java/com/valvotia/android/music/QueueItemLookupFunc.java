/*
 * RxJava Func1 that maps each Integer index to the element MusicQueue.get returns for it in the
 * queue captured at create.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class QueueItemLookupFunc implements Func1 {
    private final MusicQueue queue;

    private QueueItemLookupFunc(MusicQueue queue) {
        this.queue = queue;
    }

    public static Func1 create(MusicQueue queue) {
        return new QueueItemLookupFunc(queue);
    }

    @Override 
    public Object call(Object index) {
        return queue.get((Integer) index);
    }
}
