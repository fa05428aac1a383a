/*
 * Prints the stack trace of each Throwable it receives to standard error.
 */
package com.valvotia.android.spotify;

import rx.functions.Action1;

final class ThrowableLogAction implements Action1 {
    /**
     * Holds no state, so one instance is shared; other input types throw ClassCastException in
     * call.
     */
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        ((Throwable) input).printStackTrace();
    }
}
