/*
 * Lists the user events that the pick-project screen reports to its presenter, which MvpPresenter
 * ties to a PickProjectView. Opened and created projects and selected music arrive as Uri, while
 * share, delete, duplicate and account events carry id strings. Deleting a project is split into a
 * click call and a separate confirmation call.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.valvotia.android.common.mvp.MvpPresenter;
import com.valvotia.android.music.MusicProvider;

public interface PickProjectPresenter<T extends PickProjectView>
    extends MvpPresenter<T> {

  void onCompleteTapTargets();

  void onClickLogin();

  void onSearchProjectStart();

  /**
   * Called once for each query string, between the separate start and finish calls for search.
   */
  void onSearchProjectQuery(@NonNull String query);

  void onSearchProjectFinish();

  void onChangeActiveAccount(@NonNull String accountId);

  void onClickProject(@NonNull Uri project);

  void onClickAccount(@NonNull String accountId);

  void onClickMusicProvider(@NonNull MusicProvider provider);

  void onMusicSelected(@NonNull Uri music);

  void onProjectCreated(@NonNull Uri project);

  void onClickShareProject(@NonNull String projectId);

  void onClickDeleteProject(@NonNull String projectId);

  /**
   * Distinct from onClickDeleteProject, which only reports the click before confirmation.
   */
  void onDeleteProjectConfirmed(@NonNull String projectId);

  void onClickDuplicateProject(@NonNull String projectId);
}
