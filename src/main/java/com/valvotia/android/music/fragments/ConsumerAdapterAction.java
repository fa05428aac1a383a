/*
 * Adapts a Consumer to an Rx Action1: each emitted value is cast to MediaItem and handed to the
 * wrapped consumer, so any other emission type fails with ClassCastException.
 */
package com.valvotia.android.music.fragments;

import android.support.v4.media.MediaBrowserCompat.MediaItem;

import com.valvotia.internal.common.util.function.Consumer;

import rx.functions.Action1;

final class ConsumerAdapterAction implements Action1 {

    private final Consumer consumer;

    private ConsumerAdapterAction(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Action1 create(Consumer consumer) {
        return new ConsumerAdapterAction(consumer);
    }

    @Override
    public void call(Object item) {
        consumer.accept((MediaItem) item);
    }
}
