/*
 * Adapts an RxJava Subscriber to the internal Consumer interface, forwarding each accepted value
 * to subscriber.onNext as a PlaybackStateCompat.
 */
package com.valvotia.android.media;

import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.function.Consumer;

import rx.Subscriber;

final class PlaybackStateConsumer implements Consumer {
    private final Subscriber        subscriber;
    
    private PlaybackStateConsumer(Subscriber subscriber) {
        this.subscriber = subscriber;
    }
    
    public static Consumer create(Subscriber subscriber) {
        return new PlaybackStateConsumer(subscriber);
    }
    
    @Override
    public void accept(Object state) {
        // A value of another type throws ClassCastException before onNext is reached; null passes
        // the cast.
        subscriber.onNext((PlaybackStateCompat) state);
    }
    
}
