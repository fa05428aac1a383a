/*
 * Presenter contract for the project screen, typed by the ViewProjectView it drives through
 * MvpPresenter; the activity forwards button clicks, its stop, loading and tap-target completion
 * to it.
 */
package com.valvotia.android.maker.ui.project.view;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.valvotia.android.common.mvp.MvpPresenter;

public interface ViewProjectPresenter<T extends ViewProjectView> extends MvpPresenter<T> {

    void onClickHome(@NonNull Activity activity);

    void onClickEditProject();

    void onClickEditText();

    void onClickSyncText();

    void onClickPostProject();

    void onActivityStop();

    void load();
    void onCompleteTapTargets();

    void onClickApplyPlaybackPositionOffset();
}
