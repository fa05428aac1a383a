/*
 * Base presenter for the maker screens. Once attached to a MakerView, it keeps the view's
 * MakerApplication and a DataManager taken from the application's component, and it closes that
 * manager on detach. Most of the class builds Intents through curried IntentUtils functions bound
 * to the application. Package-private builders do the work, and protected getters wrap them in
 * small Function objects that call back into this presenter. attach must run before any builder or
 * getString call, because the application is null until then.
 */
package com.valvotia.android.maker.ui.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.valvotia.android.common.mvp.RxPresenter;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.ui.login.LoginActivity;
import com.valvotia.android.maker.util.AccountUtils;
import com.valvotia.android.maker.util.IntentUtils;
import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.io.IoUtils;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.function.Function;

public class MakerPresenter<T extends MakerView> extends RxPresenter<T> {

  /**
   * Both fields are set in attach and are not cleared on detach, so after detach getDataManager
   * returns the closed manager.
   */
  private MakerApplication application;
  private DataManager dataManager;

  @Override
  public void attach(@NonNull T view) {
    super.attach(view);
    application = view.getMakerApplication();
    dataManager = application.component().dataManager();
  }

  @Override
  public void detach() {
    // The manager is closed before the base class lets go of the view.
    IoUtils.closeQuietly(dataManager);
    super.detach();
  }

  /**
   * Returns the attached view, or throws a message-less IllegalStateException when getView is
   * null. It is meant for code that cannot go on without a view.
   */
  protected @NonNull T ensureView() {
    return Optional.ofNullable(getView()).orElseThrow(IllegalStateFactory.instance());
  }

  @Override
  public @Nullable T getView() {
    return super.getView();
  }

  protected DataManager getDataManager() {
    return dataManager;
  }

  protected @NonNull String getString(@StringRes int stringRes) {
    return application.getString(stringRes);
  }

  protected @NonNull String getString(@StringRes int stringRes, Object... formatArgs) {
    return application.getString(stringRes, formatArgs);
  }

  Optional<Intent> resolveIntent(Intent intent) {
    // Asks IntentUtils.resolve, bound to the application, whether the intent can be handled. If
    // so, the same intent instance comes back wrapped; if not, the result is an empty Optional.
    return IntentUtils.resolve.apply(application).apply(intent) ?
        Optional.of(intent) : Optional.empty();
  }

  protected Function<Intent, Optional<Intent>> getIntentResolver() {
    return IntentResolverFunction.of(this);
  }

  protected @NonNull Intent getLoginIntent() {
    return new Intent(application, LoginActivity.class);
  }

  Intent shareIntent(Project project) {
    return IntentUtils.shareProject.apply(application).apply(project);
  }

  protected Function<Project, Intent> getShareIntent() {
    return ShareIntentFunction.of(this);
  }

  Intent createIntent(@Nullable Bundle extras, @Nullable String type, Uri projectUri) {
    return IntentUtils.createProject.apply(application).apply(extras).apply(type).apply(projectUri);
  }

  protected Function<Uri, Intent> getCreateIntent(@Nullable Bundle extras,
                                                  @Nullable String type) {
    return CreateIntentFunction.of(this, extras, type);
  }

  Intent downloadIntent(Project project) {
    // Reuses the create-project builder with no extras and no type. The URI ends in the lyrics id,
    // so id 42 gives a path ending in /lyrics/42.
    return getCreateIntent(null, null).apply(
        Uri.parse("https://maker-site.example/lyrics/" + project.getLyrics().getId()));
  }

  protected Function<Project, Intent> getDownloadIntent() {
    return DownloadIntentFunction.of(this);
  }

  protected Function<Uri, Intent> getViewIntent(@Nullable Bundle extras) {
    return ViewIntentFunction.of(this, extras);
  }

  Intent viewIntent(@Nullable Bundle extras, Uri contentUri) {
    // Project URIs get the project viewer and account URIs get the account viewer, both with the
    // extras. Any other URI gets a generic view intent built without the application or the
    // extras. The project check runs first, so a URI that matches both goes to the project viewer.
    return ProjectUtils.isProject(contentUri)
        ? IntentUtils.viewProject.apply(application).apply(extras).apply(contentUri)
        : AccountUtils.isAccount(contentUri)
            ? IntentUtils.viewAccount.apply(application).apply(extras).apply(contentUri)
            : IntentUtils.view.apply(contentUri);
  }

  protected Function<Uri, Intent> getViewIntent() {
    return getViewIntent(null);
  }

  Intent openProjectIntent(@Nullable Bundle extras, @Nullable String type, Uri projectUri) {
    return IntentUtils.openProject2.apply(application).apply(extras).apply(type).apply(projectUri);
  }

  protected Function<Uri, Intent> getOpenIntent(@Nullable Bundle extras, @Nullable String type) {
    return OpenProjectIntentFunction.of(this, extras, type);
  }

  protected Function<Uri, Intent> getOpenIntent(@Nullable Bundle extras) {
    return OpenIntentFunction.of(this, extras);
  }

  Intent openIntent(@Nullable Bundle extras, Uri contentUri) {
    return ProjectUtils.isProject(contentUri)
        ? getOpenIntent(extras, "vnd.android.cursor.item/vnd.valvotia.project").apply(contentUri)
        : getOpenIntent(extras, "audio/*").apply(contentUri);
  }

  protected Function<Uri, Intent> getOpenIntent() {
    return getOpenIntent(null);
  }

  Intent editProjectIntent(@Nullable Bundle extras, Uri projectUri) {
    return IntentUtils.editProject.apply(application).apply(extras).apply(projectUri);
  }

  protected Function<Uri, Intent> getEditIntent(@Nullable Bundle extras) {
    return EditProjectIntentFunction.of(this, extras);
  }

  protected Function<Uri, Intent> getEditIntent() {
    return getEditIntent(null);
  }

  Intent editTextIntent(@Nullable Bundle extras, Uri projectUri) {
    return IntentUtils.editText.apply(application).apply(extras).apply(projectUri);
  }

  protected Function<Uri, Intent> getEditTextIntent(@Nullable Bundle extras) {
    return EditTextIntentFunction.of(this, extras);
  }

  protected Function<Uri, Intent> getEditTextIntent() {
    return getEditTextIntent(null);
  }

  Intent syncTextIntent(@Nullable Bundle extras, Uri projectUri) {
    return IntentUtils.syncText.apply(application).apply(extras).apply(projectUri);
  }

  protected Function<Uri, Intent> getSyncTextIntent(@Nullable Bundle extras) {
    return SyncTextIntentFunction.of(this, extras);
  }

  protected Function<Uri, Intent> getSyncTextIntent() {
    return getSyncTextIntent(null);
  }

  protected Function<MusicProvider, Intent> getPickMusicIntent() {
    return PickMusicIntentFunction.of(this);
  }

  Intent pickMusicIntent(MusicProvider musicProvider) {
    // Asks the provider's library for a root for this app's package name and keeps only its id. A
    // null root would throw NullPointerException here.
    String root = musicProvider.getLibrary().getRoot(application.getPackageName(), 0, null)
        .getRootId();
    // A one-entry bundle holding the root id under EXTRA_ROOT_ID is the only input the pick-music
    // builder gets.
    Bundle extras = new Bundle(1);
    extras.putString("EXTRA_ROOT_ID", root);
    return IntentUtils.pickMusic.apply(application).apply(extras);
  }

  Intent postIntent(@Nullable Bundle extras, Uri projectUri) {
    return IntentUtils.postProject.apply(application).apply(extras).apply(projectUri);
  }

  protected Function<Uri, Intent> getPostIntent(@Nullable Bundle extras) {
    return PostIntentFunction.of(this, extras);
  }

  protected Function<Uri, Intent> getPostIntent() {
    return getPostIntent(null);
  }

}
