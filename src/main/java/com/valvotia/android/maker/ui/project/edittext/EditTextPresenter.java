/*
 * Contract through which the editor activity hands lifecycle and user actions to its presenter:
 * loading, back and home presses, the toolbar actions, exit confirmation, search results and tap
 * target completion.
 */
package com.valvotia.android.maker.ui.project.edittext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface EditTextPresenter<T extends EditTextView> extends MvpPresenter<T> {
    void load(@Nullable Bundle savedInstanceState);

    /**
     * True means the press was consumed.
     */
    boolean onBackPressed();

    void onClickHome(@NonNull Activity activity);

    void onClickSearchValvotia();

    void onClickSearchWeb();

    void onClickSave();

    void onClickExit(@NonNull Activity activity);

    void onSearchValvotiaResult(@Nullable Intent data);

    void onCompleteTapTargets();
}
