/*
 * Operations the presenter calls on the editor screen: reading its intent, context and text,
 * showing text or errors, confirming exit, launching searches, showing tap targets and finishing.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpView;

public interface EditTextView extends MvpView {
    @Nullable
    Intent getIntent();

    @NonNull
    Context getContext();

    /**
     * The presenter compares this text with the saved lyrics and also saves it.
     */
    @Nullable
    String getText();

    void showText(@Nullable CharSequence text);

    void openSearchWeb(@NonNull Intent intent);

    void showError(@NonNull Throwable e);

    void confirmExit();

    void openSearchValvotia(Intent intent);

    void showTapTargets();

    void finish();
}
