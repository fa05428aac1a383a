/*
 * Contract the sync-text screen calls into: load once attached, with saved state or null, and
 * receive speed, rewind-choice, menu, exit and back events.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface SyncTextPresenter<T extends SyncTextView> extends MvpPresenter<T> {

    void load(@Nullable Bundle savedInstanceState);
    void onChangeSpeed(float value);
    void onChangeIndexOfRewindOnLineWent(int which);
    void onClickHome(@NonNull Activity activity);
    void onClickSave();
    void onClickExit(@NonNull Activity activity);
    /**
     * Returns true when the press was handled; false lets the activity run its default back
     * behaviour.
     */
    boolean onBackPressed();
}
