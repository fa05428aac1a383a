/*
 * RxJava function bound to one DefaultDataManager that turns an optional account id into the
 * Completable returned by setActiveAccount on that manager.
 */
package com.valvotia.android.maker.data;

import com.valvotia.internal.common.util.Optional;

import rx.Completable;
import rx.functions.Func1;

/**
 * Returns a Completable, so it fits flatMapCompletable.
 */
final class ManagerOptionalFunction implements Func1<Optional<String>, Completable> {

    /**
     * Shared by every call; this class adds no logic of its own around setActiveAccount.
     */
    private final DefaultDataManager manager;

    private ManagerOptionalFunction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Func1<Optional<String>, Completable> create(DefaultDataManager manager) {
        return new ManagerOptionalFunction(manager);
    }

    @Override
    public Completable call(Optional<String> x) {
        // An empty optional leaves no account active.
        return this.manager.setActiveAccount(x.orElse(null));
    }

}
