/*
 * Holds one shared fixed-size thread pool, sized to the available processor count, which
 * asynchronous requests use when no executor is given.
 */
package com.valvotia.internal.http.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * {@link Executor} のシングルトンを保持します。
 *
 */
final class ExecutorHolder {

	static final Executor DEFAULT_EXECUTOR = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(),
			new ThreadFactory() {
				private final ThreadFactory delegate = Executors.defaultThreadFactory();

				@Override
				public Thread newThread(Runnable r) {
					Thread t = delegate.newThread(r);
					// Daemon threads let the JVM exit even while idle pool workers remain.
					t.setDaemon(true);
					return t;
				}
			});

}
