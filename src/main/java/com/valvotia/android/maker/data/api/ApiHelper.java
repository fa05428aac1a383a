/*
 * The server calls the app makes: log in by id and password or by a Spotify access token, post a
 * project, search for and fetch projects, and check a project for restrictions. Every call returns
 * an rx Single, and the interface extends Closeable.
 */
package com.valvotia.android.maker.data.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.common.util.Optional;

import java.io.Closeable;
import java.util.List;
import java.util.Map;

import rx.Single;

public interface ApiHelper extends Closeable {

    @NonNull
    Single<Account> login(@NonNull ApiServer server, @NonNull String userId, @NonNull String userPassword);

    @NonNull
    Single<Account> loginWithSpotify(@NonNull ApiServer server, @NonNull String accessToken);

    /**
     * isUpdate asks the server to replace an existing posting rather than create a new one; the
     * result is a String.
     */
    @NonNull
    Single<String> post(@NonNull ApiServer server, @NonNull Account account, @NonNull Project project, boolean isUpdate);

    @NonNull
    Single<List<Project>> search(@NonNull Map<String, String> conditions);

    @NonNull
    Single<Project> get(@NonNull String id);

    @NonNull
    Single<Project> get(@NonNull String id, @Nullable String type);

    /**
     * Emits an empty Optional when the project passes, or a message when it is restricted.
     */
    @NonNull
    Single<Optional<String>> getRestriction(@NonNull ApiServer server, @NonNull Project project);
}
