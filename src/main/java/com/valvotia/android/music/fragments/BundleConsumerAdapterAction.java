/*
 * Adapts a Consumer to an Rx Action1: each emitted value is cast to Bundle and handed to the
 * wrapped consumer, so a non-Bundle emission fails with ClassCastException.
 */
package com.valvotia.android.music.fragments;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Consumer;

import rx.functions.Action1;

final class BundleConsumerAdapterAction implements Action1 {

    private final Consumer consumer;

    private BundleConsumerAdapterAction(Consumer consumer) {
        this.consumer = consumer;
    }

    public static Action1 create(Consumer consumer) {
        return new BundleConsumerAdapterAction(consumer);
    }

    @Override
    public void call(Object bundle) {
        consumer.accept((Bundle) bundle);
    }
}
