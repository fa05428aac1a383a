/*
 * Sets out what the project edit screen's presenter handles: loading a project (load accepts
 * null), choosing a music provider and a track, saving, and the home, exit and back actions.
 */
package com.valvotia.android.maker.ui.project.create2;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.mvp.MvpPresenter;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.music.MusicProvider;

public interface EditProjectPresenter<T extends EditProjectView> extends MvpPresenter<T> {

    void load(@Nullable Project project);

    void onMusicProviderSelected(@NonNull MusicProvider musicProvider);

    void onClickChangeMusic();

    void onMusicSelected(@NonNull Uri musicUri);

    void onClickSave();

    void onClickHome(@NonNull Activity activity);

    void onClickExit(@NonNull Activity activity);

    boolean onBackPressed();
}
