/*
 * RxJava Func1 bound to one MusicQueue; each emitted item is cast to Integer and looked up with
 * that queue's get method.
 */
package com.valvotia.android.music;

import rx.functions.Func1;

final class QueueLookupFunc implements Func1 {
    private final MusicQueue queue;

    private QueueLookupFunc(MusicQueue queue) {
        this.queue = queue;
    }

    public static Func1 create(MusicQueue queue) {
        return new QueueLookupFunc(queue);
    }

    @Override 
    public Object call(Object index) {
        return queue.get((Integer) index);
    }
}
