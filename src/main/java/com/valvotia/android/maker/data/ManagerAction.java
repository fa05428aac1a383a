/*
 * RxJava Action0 bound to one DefaultDataManager; each call triggers authenticateSpotify on that
 * manager, so it can run as a side effect within a chain.
 */
package com.valvotia.android.maker.data;

import rx.functions.Action0;

final class ManagerAction implements Action0 {

    private final DefaultDataManager manager;

    private ManagerAction(DefaultDataManager manager) {
        this.manager = manager;
    }

    public static Action0 create(final DefaultDataManager manager) {
        return new ManagerAction(manager);
    }

    @Override
    public void call() {
        this.manager.authenticateSpotify();
    }

}
