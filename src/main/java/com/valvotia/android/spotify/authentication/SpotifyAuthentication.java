/*
 * Snapshot of one authentication outcome: response type, optional token, optional error message
 * and creation time. It is built either from an SDK response or directly, and Gson serializes it
 * under the named fields for caching. Success means only that a token is present; freshness also
 * requires that token to be unexpired.
 */
package com.valvotia.android.spotify.authentication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.valvotia.internal.common.util.Optional;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyAuthentication {

    @SerializedName("type")
    @NonNull
    private final AuthenticationResponse.Type type;

    @SerializedName("token")
    @NonNull
    private final Optional<SpotifyAccessToken> token;

    @SerializedName("message")
    @NonNull
    private final Optional<String> message;

    @SerializedName("timestamp")
    private long timestamp;

    // Factory methods

    @NonNull
    public static SpotifyAuthentication logout() {
        // Logout is an EMPTY result with no token or message, so isSuccess is false and the
        // caching subscriber skips it.
        return new SpotifyAuthentication(AuthenticationResponse.Type.EMPTY, null, null);
    }

    // Constructors

    public SpotifyAuthentication(@NonNull AuthenticationResponse.Type type, @Nullable SpotifyAccessToken token, @Nullable String message) {
        this.type = type;
        this.token = Optional.ofNullable(token);
        this.message = Optional.ofNullable(message);
        this.timestamp = System.currentTimeMillis();
    }

    public SpotifyAuthentication(@NonNull AuthenticationResponse response) {
        this.type = response.getType();
        // from() returns null for non-TOKEN types, so an error response ends up with an empty
        // token and the error text in message.
        this.token = Optional.ofNullable(SpotifyAccessToken.from(response));
        this.message = Optional.ofNullable(response.getError());
        this.timestamp = System.currentTimeMillis();
    }

    // Checks

    public boolean isFutile() {
        // True when there is no token or the token is stale. For example, a token whose expiresAt
        // is one second in the past makes this true while isSuccess stays true.
        return !this.token.isPresent() || this.token.filter(StaleTokenPredicate.instance()).isPresent();
    }

    public boolean isFresh() {
        return this.token.filter(FreshTokenPredicate.instance()).isPresent();
    }

    public boolean isSuccess() {
        return this.token.isPresent();
    }

    public boolean isError() {
        return !isSuccess();
    }

    // Getters

    @NonNull
    public AuthenticationResponse.Type type() {
        return type;
    }

    @NonNull
    public Optional<SpotifyAccessToken> token() {
        return token;
    }

    @NonNull
    public Optional<String> message() {
        return message;
    }

    public long timestamp() {
        return timestamp;
    }
}
