/*
 * Static entry point for posting Message values to one process-wide RxBus and for subscribing to
 * them. Each convenience overload builds a Message and passes it to send(Message), the only method
 * that touches the bus; readers get the stream through toObservable.
 */
package com.valvotia.android.maker.rx;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.rx.RxBus;

import rx.Observable;

public final class MessageBus {
    private static final RxBus<Message> bus = new RxBus<>();

    public static void send(@NonNull String message) {
        send(new Message(message));
    }

    public static void send(@NonNull String message, boolean temporary) {
        send(new Message(message, temporary));
    }

    public static void send(
            @NonNull String message,
            @Nullable Intent intent) {
        send(new Message(message, intent));
    }

    public static void send(
            @NonNull String message,
            @Nullable Intent intent,
            boolean temporary) {
        // This overload takes text, intent, flag while the Message constructor takes text, flag,
        // intent, so the last two arguments are reordered when forwarding.
        send(new Message(message, temporary, intent));
    }

    public static void send(@NonNull Message message) {
        bus.send(message);
    }

    public static Observable<Message> toObservable() {
        return bus.toObservable();
    }

    private MessageBus() {
        throw new RuntimeException("MessageBus can not be instantiated");
    }
}
