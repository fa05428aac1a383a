/*
 * RxJava Action1 that takes each emitted list and installs it as the queue of the captured
 * MediaSessionCompat via setQueue, so each new list replaces the queue the session held before.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import rx.functions.Action1;

final class QueueListSetter implements Action1 {
    private final MediaSessionCompat session;

    private QueueListSetter(MediaSessionCompat session) {
        this.session = session;
    }

    public static Action1 create(MediaSessionCompat session) {
        return new QueueListSetter(session);
    }

    @Override 
    public void call(Object queueList) {
        session.setQueue((List) queueList);
    }
}
