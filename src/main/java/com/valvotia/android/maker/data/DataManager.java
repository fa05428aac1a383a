/*
 * Declares the data facade the app's screens call for accounts, project composition, locally
 * stored projects, Spotify authentication, one-time hints, uploads and server queries.
 * Asynchronous operations return RxJava Completable, Single or Observable values, while playback
 * settings and hint flags are plain synchronous getters and setters. It extends Closeable, and in
 * DefaultDataManager closing releases the helpers behind the facade.
 */
package com.valvotia.android.maker.data;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.spotify.authentication.SpotifyAuthentication;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.data.TimedText;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

import rx.Completable;
import rx.Observable;
import rx.Single;

public interface DataManager extends Closeable {
    // >>> auth

    @NonNull
    Completable login(@NonNull String email, @NonNull String password);

    /**
     * Signs in with a Spotify token instead of credentials; DefaultDataManager waits for an
     * authentication, trades its token for an account and makes that account active.
     */
    @NonNull
    Completable loginWithSpotify();

    /**
     * If the removed account was active, DefaultDataManager activates the first other stored
     * account, or passes a null id when none remains.
     */
    @NonNull
    Completable logout(@NonNull String accountId);

    /**
     * Set active account.
     *
     * @param accountId id of an account to be set active.
     */
    @NonNull
    Completable setActiveAccount(@NonNull String accountId);

    /**
     * Emits an empty Optional, not an error, when no account is active.
     */
    @NonNull
    Single<Optional<Account>> getActiveAccount();

    /**
     * Unlike getActiveAccount, emits again each time the active account id changes.
     */
    @NonNull
    Observable<Optional<Account>> observeActiveAccount();

    /**
     * Synchronous read of the stored active id; null when none is set.
     */
    @Deprecated
    @Nullable
    String getActiveAccountId();

    @NonNull
    Single<Account> getAccount(@NonNull String accountId);

    @NonNull
    Single<List<Account>> getAllAccounts();

    @NonNull
    Observable<List<Account>> observeAllAccounts();
    // <<< auth

    // >>> compose
    @NonNull
    Single<Project> composeProject(@NonNull Uri uri, @Nullable Bundle bundle);

    /**
     * Playback speed and the rewind index live in preferences, so setters take effect at once and
     * getters return the last stored value.
     */
    void setPlaybackSpeed(final float value);

    float getPlaybackSpeed();

    void setIndexOfRewindOnLineWent(final int value);

    int getIndexOfRewindOnLineWent();
    // <<< compose

    // >>> project
    @NonNull
    Single<Optional<Project>> findProjectByUri(@NonNull Uri uri);

    @NonNull
    Single<Optional<Project>> findProjectByMusicUri(@NonNull Uri uri);

    @NonNull
    Observable<List<Project>> observeAllProjects();

    @NonNull
    Observable<List<Project>> searchProjects(@NonNull String query);

    @NonNull
    Single<Project> getProject(@NonNull String projectId);

    @NonNull
    Observable<Project> observeProject(@NonNull String projectId);

    @NonNull
    Single<Project> editProject(@NonNull String projectId);

    @NonNull
    Completable deleteProject(@NonNull String projectId);

    @NonNull
    Completable duplicateProject(@NonNull String projectId);

    /**
     * Three overloads save a whole project, or the plain lyrics or the timed text of the project
     * with the given id.
     */
    @NonNull
    Completable saveProject(@NonNull Project project);

    @NonNull
    Completable saveProject(@NonNull String projectId, @Nullable String lyrics);

    @NonNull
    Completable saveProject(@NonNull String projectId, @Nullable TimedText timedText);

    @NonNull
    Completable savePlaybackPositionOffset(@NonNull String projectId, int position);

    @NonNull
    Completable applyPlaybackPositionOffset(@NonNull String projectId, int position);
    // <<< project

    // >>> spotify
    @NonNull
    Observable<SpotifyAuthentication> getSpotifyAuthentication();
    // <<< spotify

    // >>> preference
    void setIntroShown(boolean wasShown);

    /**
     * The flags set here are read back by the shouldShow methods, where a force preference can
     * override them.
     */
    void setTapTargetsShownOnPickProject(boolean wereShown);

    void setTapTargetsShownOnViewProject(boolean wereShown);

    void setTapTargetsShownOnEditText(boolean wereShown);

    boolean shouldShowIntro();

    boolean shouldShowTapTargetsOnPickProject();

    boolean shouldShowTapTargetsOnViewProject();

    boolean shouldShowTapTargetsOnEditText();
    // <<< preference

    // >>> upload
    @NonNull
    Single<String> post(@NonNull Account account, @NonNull Project project, boolean force);
    // <<< upload

    // >>> api
    @NonNull
    Single<List<Project>> search(@NonNull Map<String, String> query);

    /**
     * DefaultDataManager also uses this for http and https uris in composeProject, taking the last
     * path segment as the id.
     */
    @NonNull
    Single<Project> download(@NonNull String projectId);

    @NonNull
    Single<Project> download(@NonNull String projectId, String type);

    @NonNull
    Single<Optional<String>> getRestriction(@NonNull Project project);
    // <<< api
}
