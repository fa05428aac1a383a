/*
 * Holds the thread pool that ApiClient falls back to when executeAsync gets no executor, with one
 * thread per available processor.
 */
package com.valvotia.internal.api.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class SharedExecutor {
    static final Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(),
            new ThreadFactory() {
                private final ThreadFactory delegate = Executors.defaultThreadFactory();

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = delegate.newThread(r);
                    // Daemon threads do not keep the JVM running, so async calls still pending at
                    // exit may never finish.
                    t.setDaemon(true);
                    return t;
                }
            });
}
