/*
 * Lists what the pick-project presenter can ask its screen to do: show projects, accounts, music
 * providers, errors and tap targets, start other screens from prepared Intents, and confirm a
 * deletion.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.base.MakerView;
import com.valvotia.android.music.MusicProvider;

import java.util.List;

public interface PickProjectView extends MakerView {
  void showTapTargets();
  void startLogin(@NonNull Intent intent);
  void showError(@NonNull Throwable exception);
  /**
   * This is the only list parameter marked Nullable, so implementations must handle a null project
   * list as well as an empty one.
   */
  void showProjects(@Nullable List<Project> projects);
  void startViewProject(@NonNull Intent intent);
  void startViewAccount(@NonNull Intent intent);
  void showAccounts(@NonNull List<Account> accounts);
  void startShareProject(@NonNull Intent intent);

  void showMusicProviders(@NonNull List<MusicProvider> providers);

  void startPickMusic(@NonNull Intent intent);
  void startCreateProject(@NonNull Intent intent);

  /**
   * Receives the full Project, not its id, unlike the presenter's delete methods.
   */
  void confirmDeleteProject(@NonNull Project project);
}
