/*
 * Callable bound to one DefaultDataManager that reads the active account id only when called and
 * wraps it in an Optional, which suits deferred sources that call it at subscription time.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.Callable;

final class ManagerCallable implements Callable<Optional<String>> {

    private final DefaultDataManager manager;

    private ManagerCallable(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Callable<Optional<String>> create(final DefaultDataManager manager) {
        return new ManagerCallable(manager);
    }

    @Override
    public Optional<String> call() throws Exception {
        // No active id gives an empty Optional.
        return Optional.ofNullable(this.manager.getActiveAccountId());
    }

}
