/*
 * One shared RxJava Func1 that maps each MediaSessionCompat.QueueItem to its
 * MediaDescriptionCompat, the form that DescriptionUriFunc can then reduce to a media URI.
 */
package com.valvotia.android.music;

import android.support.v4.media.session.MediaSessionCompat;

import rx.functions.Func1;

final class QueueItemDescriptionFunc implements Func1 {
    private static final QueueItemDescriptionFunc instance = new QueueItemDescriptionFunc();

    private QueueItemDescriptionFunc() {
    }

    public static Func1 get() {
        return instance;
    }

    @Override 
    public Object call(Object queueItem) {
        return ((MediaSessionCompat.QueueItem) queueItem).getDescription();
    }
}
