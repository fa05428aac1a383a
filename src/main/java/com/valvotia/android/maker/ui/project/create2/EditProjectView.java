/*
 * Sets out what the presenter may ask of the edit screen: show a music picker and providers,
 * display a project with an immutable flag, hand back edits through getAfter, and report errors or
 * confirm exit.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerView;
import com.valvotia.android.music.MusicProvider;

import java.util.List;

public interface EditProjectView extends MakerView {

    void showPickMusic(@NonNull final Intent intent);

    void showMusicProviders(@NonNull final List<MusicProvider> musicProviders);

    void finish();

    @NonNull
    Project getAfter();

    void showAfter(@NonNull Project project, boolean immutable);

    void showError(@NonNull Throwable t);

    void confirmExit();
}
