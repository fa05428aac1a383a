/*
 * Shared, stateless error callback for the root children load that prints each error's stack trace
 * and does not notify the view.
 */
package com.valvotia.android.music.presenters;

import rx.functions.Action1;

final class RootErrorPrinter implements Action1<Throwable> {

    private static final RootErrorPrinter INSTANCE = new RootErrorPrinter();

    private RootErrorPrinter() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
