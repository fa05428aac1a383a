/*
 * Contract the presenter uses to reach the screen: read the entered credentials, report loading or
 * errors, open a browser intent, and finish with success or cancel.
 */
package com.valvotia.android.maker.ui.login;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.ui.base.MakerView;

public interface LoginView extends MakerView {
    @NonNull
    String getId();

    @NonNull
    String getPassword();

    void showLoading();

    void showError(@NonNull Throwable e);

    void openBrowser(@NonNull Intent intent);

    void finishOnSuccess();

    void finishOnCancel();
}
