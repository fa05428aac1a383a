/*
 * Static channel for error reports: strings and arbitrary objects are wrapped into Throwables and
 * posted to one shared RxBus of Throwable, which subscribers read through toObservable;
 * cleanStackTrace is a separate helper callers apply themselves.
 */
package com.valvotia.android.maker.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public final class ReportBus {
    private static final RxBus<Throwable> bus = new RxBus<>();

    // Removes this class's own frames from the error's stack trace.
    public static void cleanStackTrace(@NonNull Throwable error) {
        // Only frames whose class name exactly equals ReportBus's are dropped, so frames of nested
        // classes stay; a trace of ReportBus, Foo, Thread becomes Foo, Thread.
        final StackTraceElement[] origin = error.getStackTrace();
        final List<StackTraceElement> stackTrace = new ArrayList<>(origin.length);
        for (StackTraceElement element : origin) {
            if (!ReportBus.class.getName().equals(element.getClassName())) {
                stackTrace.add(element);
            }
        }
        error.setStackTrace(stackTrace.toArray(new StackTraceElement[stackTrace.size()]));
    }

    public static void send(@Nullable Object message) {
        // String.valueOf turns null into the text "null", so a null argument still produces a
        // report.
        send(String.valueOf(message));
    }

    public static void send(@NonNull String message) {
        // The new Throwable records its stack where it is created, inside this class, which is
        // what cleanStackTrace can strip.
        send(new Throwable(message));
    }

    public static void send(@NonNull Throwable error) {
        bus.send(error);
    }

    public static Observable<Throwable> toObservable() {
        return bus.toObservable();
    }

    private ReportBus() {
        throw new RuntimeException("ReportBuns can not be instantiated");
    }
}
