package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.Callable;

import rx.Single;

/**
 * Defers the manager call until call() runs, so each invocation reads the active id at that time.
 */
final class ManagerCallable implements Callable<Single<Optional<String>>> {

    private final DefaultDataManager manager;

    private ManagerCallable(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Callable<Single<Optional<String>>> create(final DefaultDataManager manager) {
        return new ManagerCallable(manager);
    }

    @Override
    public Single<Optional<String>> call() throws Exception {
        // Returns the Single itself; nothing is subscribed to here.
        return this.manager.getActiveAccountIdOptional();
    }

}
