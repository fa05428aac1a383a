/*
 * Error callback of LoginActivity's validation stream. Because a passed form ends that stream with
 * an error, forwarding to onLoginError is what starts the actual login.
 */
package com.valvotia.android.maker.ui.login;

import rx.functions.Action1;

final class LoginErrorHandler implements Action1 {
    private final LoginActivity activity;

    private LoginErrorHandler(LoginActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(LoginActivity activity) {
        return new LoginErrorHandler(activity);
    }

    @Override
    public void call(Object o) {
        activity.onLoginError((Throwable) o);
    }
}
