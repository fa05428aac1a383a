package com.valvotia.internal.api.client;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class SharedExecutor {
    static final Executor executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
}
