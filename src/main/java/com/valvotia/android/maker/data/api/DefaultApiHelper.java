/*
 * Implements ApiHelper by wrapping each ApiUtils.execute call in Single.fromCallable, so no
 * request is sent until the Single is subscribed to, and every chain subscribes on the io
 * scheduler. Each response goes through validate() before its payload is turned into an Account or
 * Project by ApiUtils. Spotify login chains two requests: one trades the token for an id and
 * password, and then the ordinary login runs with them. close does nothing, so the helper can be
 * reused after it.
 */
package com.valvotia.android.maker.data.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.maker.data.account.model.Account;
import com.valvotia.android.maker.data.project.model.Project;
import com.valvotia.android.maker.util.ApiUtils;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.post.Post;
import com.valvotia.internal.api.client.sdk.Search;
import com.valvotia.internal.common.util.Optional;
import com.valvotia.internal.common.util.Pair;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import lombok.val;
import rx.Single;
import rx.schedulers.Schedulers;

public class DefaultApiHelper implements ApiHelper {

    @Inject
    DefaultApiHelper() {
    }

    @NonNull
    @Override
    public Single<Account> login(@NonNull ApiServer server,
                                 @NonNull String userId,
                                 @NonNull String userPassword) {
        // Sends the Me request with a credential built from the id and password. The returned user
        // is then paired with userPassword in ApiUtils.getAccount, so the account holds the
        // password that was used to log in.
        return Single.fromCallable(() -> {
            val response = ApiUtils.execute(
                    server,
                    new Post.Api.Me(ApiUtils.getCredential(userId, userPassword)));
            return response.validate().lyrics.user;
        })
                .map(it -> ApiUtils.getAccount(it, userPassword))
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<String> post(@NonNull ApiServer server,
                               @NonNull Account account,
                               @NonNull Project project,
                               boolean isUpdate) {
        // Read the account on the calling thread; the callable runs on the io scheduler.
        String accountId = account.getId();
        String accountPassword = account.getPassword();
        return Single.fromCallable(() -> {
            val request = new Post.Api.PostLyricsData(
                    ApiUtils.getCredential(accountId, accountPassword));
            // The project travels as JSON text in the "lyrics" form parameter; getRestriction
            // sends it the same way.
            request.setFormParameter("lyrics", ApiUtils.getJson(project).toString());
            if (isUpdate) {
                request.markForceUpdate();
            }
            val response = ApiUtils.execute(server, request);
            // Emits the id from the validated response.
            return response.validate().lyrics.id;
        }).subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<List<Project>> search(@NonNull Map<String, String> conditions) {
        return Single.fromCallable(() -> {
            // Search and get use the no-argument credential and the execute overload without a
            // server, unlike login and post.
            val request = new Search.Api.GetValvoTiaData(ApiUtils.getCredential());
            // The caller's conditions map is sent as the form parameters as it stands.
            request.setFormParameters(conditions);

            val response = ApiUtils.execute(request);
            return response.validate().content;
        })
                .map(ApiUtils::asProjectList)
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<Project> get(@NonNull String id) {
        // Delegates with the fixed type "3".
        return get(id, "3");
    }

    @NonNull
    @Override
    public Single<Project> get(@NonNull String id, @Nullable String type) {
        return Single.fromCallable(() -> {
            val request = new Search.Api.GetValvoTiaData(ApiUtils.getCredential());
            request.setFormParameter("key_lyricsId", id);
            // type may be null and is passed on unchanged.
            request.setFormParameter("lyricsType", type);

            val response = ApiUtils.execute(request);
            // Only the first item of content is used. An empty list makes get(0) throw, and the
            // Single then ends with that error.
            return response.validate().content;
        })
                .map(it -> it.get(0))
                .map(ApiUtils::asProject)
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<Optional<String>> getRestriction(
            @NonNull ApiServer server,
            @NonNull Project project) {
        return Single.fromCallable(() -> {
            // The Validate request carries null id and password credentials.
            val request = new Post.Api.Validate(ApiUtils.getCredential(null, null));
            request.setFormParameter("lyrics", ApiUtils.getJson(project).toString());

            val response = ApiUtils.execute(server, request);
            response.validate();
            // Reaching this line means validate() returned normally, so there is no restriction to
            // report.
            return Optional.<String>empty();
        })
                .onErrorResumeNext(throwable -> {
                    // Only a StatusException whose status is one of the four listed codes becomes
                    // a value. For example, status "00000052" yields
                    // Optional.of(getUserMessage()). A null status, any other code or any other
                    // error type is re-emitted as an error.
                    if (throwable instanceof Post.Api.StatusException) {
                        String status = ((Post.Api.StatusException) throwable).getStatus();
                        if (status != null) {
                            switch (status) {
                                case "00000051":
                                case "00000052":
                                case "00000053":
                                case "00000047":
                                    return Single.just(Optional.of(
                                            ((Post.Api.StatusException) throwable).getUserMessage()));
                                default:
                                    // noop
                            }
                        }
                    }

                    return Single.error(throwable);
                })
                .subscribeOn(Schedulers.io());
    }

    @NonNull
    @Override
    public Single<Account> loginWithSpotify(@NonNull ApiServer server,
                                            @NonNull String accessToken) {
        // The first request trades the access token for an id and password, which flatMap then
        // passes into an ordinary login.
        return Single.fromCallable(() -> ApiUtils.execute(
                server,
                new Post.Api.GetSpotifyAccount(ApiUtils.getCredential(null, null))
                        .setAccessToken(accessToken)
        ).validate())
                .map(it -> Pair.of(it.response.id,
                        it.response.password))
                .flatMap(pair -> loginWithPair(server, pair))
                .subscribeOn(Schedulers.io());
    }

    /**
     * login is a virtual call here, so a subclass that overrides login also changes how the
     * Spotify path ends.
     */
    Single<Account> loginWithPair(@NonNull ApiServer server, Pair<String, String> credential) {
        return login(server, credential._1, credential._2);
    }

    @Override
    public void close() throws IOException {
        // do nothing
    }
}
