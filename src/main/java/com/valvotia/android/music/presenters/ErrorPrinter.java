/*
 * Shared, stateless error callback for Rx subscriptions that prints each error's stack trace. The
 * single static instance serves every caller.
 */
package com.valvotia.android.music.presenters;

import rx.functions.Action1;

final class ErrorPrinter implements Action1<Throwable> {

    private static final ErrorPrinter INSTANCE = new ErrorPrinter();

    private ErrorPrinter() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        throwable.printStackTrace();
    }
}
