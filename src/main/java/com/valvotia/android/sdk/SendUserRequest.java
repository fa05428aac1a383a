/*
 * Submits a user lyrics request built from title, artist, album, duration and lyrics type. The
 * parameters are sent as InsertLyricsRequest form parameters, and the response carries no data.
 */
package com.valvotia.android.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.internal.api.client.ApiRequest;
import com.valvotia.internal.api.client.sdk.Search;

import java.util.Map;

public final class SendUserRequest
    extends BaseRequest<Search.Model.VoidResponse, Void, SendUserRequest>
    implements Request<Void, SendUserRequest>, ApiConstants {

    SendUserRequest(@NonNull Valvotia.Config config) {
        super(config);
    }

    @Override
    @NonNull
    ApiRequest<Search.Model.VoidResponse> createRequest(@NonNull Search.Credential credential, @NonNull Map<String, String> params) {
        final Search.Api.InsertLyricsRequest api = new Search.Api.InsertLyricsRequest(credential);
        api.setFormParameters(params);
        return api;
    }

    @Override
    @NonNull
    Void toModel(@NonNull Search.Model.VoidResponse response, @NonNull Map<String, String> params) {
        // Void has no instances, so every successful execution yields null as its model.
        return null;
    }

    @NonNull
    public SendUserRequest title(@Nullable String value) {
        return set("key_title", value);
    }

    @NonNull
    public SendUserRequest artist(@Nullable String value) {
        return set("key_artist", value);
    }

    @NonNull
    public SendUserRequest album(@Nullable String value) {
        return set("key_album", value);
    }

    @NonNull
    public SendUserRequest duration(int value) {
        // The int and long overloads both write the same key_duration parameter.
        return set("key_duration", value);
    }

    @NonNull
    public SendUserRequest duration(long value) {
        return set("key_duration", value);
    }

    @NonNull
    public SendUserRequest type(@Nullable String value) {
        // This request's own codes are 0 for any, 1 for line sync and 2 for word sync, which
        // differ from the codes used by SearchRequest.
        return set("lyricsType", value);
    }

    @NonNull
    public SendUserRequest any() {
        return type("0");
    }

    @NonNull
    public SendUserRequest lineSync() {
        return type("1");
    }

    @NonNull
    public SendUserRequest wordSync() {
        return type("2");
    }
}
