package com.valvotia.android.maker.data.project;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;

import java.io.Closeable;
import java.util.List;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Interface for managing {@link Project}s.
 */
public interface ProjectHelper extends Closeable {

  /**
   * Returns an Observable that emits lists of all projects.
   *
   * @return an observable that emits a list of {@link Project}s.
   */
  @NonNull
  Observable<List<Project>> observeAll();

  /**
   * Returns an Observable that emits the project with the given ID.
   *
   * @param id the id of the project to find.
   * @return an observable that emits a project with the given ID.
   */
  @NonNull
  Observable<Project> observe(@NonNull String id);

  /**
   * Returns an Observable that emits lists of projects matching the given query.
   *
   * @param query the query for searching projects.
   * @return an Observable that emits a list of matching {@link Project}s.
   */
  @NonNull
  Observable<List<Project>> search(@NonNull String query);

  /**
   * Returns a Single that emits a project with the given ID.
   *
   * @param id the id of the project to find.
   * @return a Single that emits a project with the given ID.
   */
  @NonNull
  Single<Project> get(@NonNull String id);

  /**
   * Returns a single that emits a project with the given ID for editing.
   *
   * @param id an ID of project to edit.
   * @return a project with the given ID for editing.
   */
  @NonNull
  Single<Project> edit(@NonNull String id);

  /**
   * Saves text for the project corresponding to the given ID.
   *
   * @param id   the id of the project to save text.
   * @param text the last edited text.
   * @return a Completable representing the save operation.
   */
  @NonNull
  Completable save(@NonNull String id, @Nullable String text);

  /**
   * Saves timedText for the project corresponding to the given ID.
   *
   * @param id the id of the project to save timedText.
   * @param   timedText the last edit of the timed text.
   * @return a Completable representing the save operation.
   */
  @NonNull
  Completable save(@NonNull String id, @Nullable TimedText timedText);

  /**
   * Saves a project.
   *
   * @param project the project to save.
   * @return a Completable representing the save operation.
   */
  @NonNull
  Completable save(@NonNull Project project);

  /**
   * Applies a playback position offset to the project corresponding to the given ID.
   *
   * @param id the id of the project to apply the offset.
   * @param offset the offset to apply.
   * @return a Completable representing the apply operation.
   */
  @NonNull
  Completable applyPlaybackPositionOffset(@NonNull String id, int offset);

  /**
   * Saves a playback position offset for the project corresponding to the given ID.
   *
   * @param id the id of the project to save the offset.
   * @param offset the offset to save.
   * @return a Completable representing the save operation.
   */
  @NonNull
  Completable savePlaybackPositionOffset(@NonNull String id, int offset);

  /**
   * Duplicates a specified project.
   *
   * @param id the id of the project to duplicate.
   * @return a Completable representing the duplication operation.
   */
  @NonNull
  Completable duplicate(@NonNull String id);

  /**
   * Deletes the specified project.
   *
   * @param id the id of the project to delete.
   * @return a Completable representing the deletion operation.
   */
  @NonNull
  Completable delete(@NonNull String id);

  /**
   * Returns a Single that emits a project with the audio specified by the given music URI.
   *
   * @param musicUri the music URI of the project to find.
   * @return a Single that emits an optional value of the matching project.
   */
  @NonNull
  Single<Optional<Project>> findByMusicUri(@NonNull Uri musicUri);

  /**
   * Returns a Single that emits a project with the given project URI.
   *
   * @param projectUri the project URI of the project to find.
   * @return a Single that emits an optional value of the matching project.
   */
  @NonNull
  Single<Optional<Project>> findByProjectUri(@NonNull Uri projectUri);
}
