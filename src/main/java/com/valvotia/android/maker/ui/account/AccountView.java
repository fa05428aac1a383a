package com.valvotia.android.maker.ui.account;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.ui.base.MakerView;

/**
 * Callbacks a presenter uses to drive the account screen: render an account, launch an Intent, or
 * close the screen after logout or with an error message.
 */
public interface AccountView extends MakerView {
    void showAccount(@NonNull Account account);

    void openBrowser(@NonNull Intent intent);

    void finishOnLogout();

    void finishOnError(@NonNull CharSequence message);
}
