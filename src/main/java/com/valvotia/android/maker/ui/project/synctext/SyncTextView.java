/*
 * Everything the presenter may ask of the screen: context, intent and current text to read, and
 * show, set, confirm and finish calls to drive it. getContext, getIntent and finish match
 * Activity's own signatures, so an Activity subclass can meet them with no extra code.
 */
package com.valvotia.android.maker.ui.project.synctext;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.android.common.mvp.MvpView;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.data.TimedText;

public interface SyncTextView extends MvpView {

    @NonNull
    Context getContext();
    @Nullable
    Intent getIntent();
    @Nullable
    TimedText getText();

    void showController(@NonNull MediaControllerCompat controller);
    void showText(@NonNull TimedText text, @Nullable Bundle savedInstanceState);
    void showProject(@NonNull Project project, @Nullable Bundle savedInstanceState);
    void showError(@NonNull Throwable error);
    void confirmExit();
    void finish();

    void setSpeed(float value);
    /**
     * The value is a child position in the rewind group; the activity ignores positions with no
     * child.
     */
    void setIndexOfRewindOnLineWent(int which);
}
