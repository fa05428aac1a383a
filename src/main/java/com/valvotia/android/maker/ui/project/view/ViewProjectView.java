/*
 * View contract the presenter drives: it receives ready-built Intents to open other screens, a
 * Project or Throwable to display, a request to show tap targets, and reports the current playback
 * position offset.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerView;

public interface ViewProjectView extends MakerView {

    void openEditProject(@NonNull Intent intent);

    void openEditText(@NonNull Intent intent);

    void openSyncText(@NonNull Intent intent);

    void openPostProject(@NonNull Intent intent);

    void showProject(@NonNull Project project);

    void showError(@NonNull Throwable tr);

    void showTapTargets();

    int getPlaybackPositionOffset();
}
