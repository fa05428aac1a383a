/*
 * Holds an access token and its lifetime. The relative lifetime in seconds is turned into an
 * absolute expiry time in milliseconds at construction, so later freshness checks only compare
 * against the clock.
 */
package com.valvotia.android.spotify.authentication;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyAccessToken {

    @NonNull
    private final String value;
    private final int expiresIn;
    private final long expiresAt;

    public SpotifyAccessToken(@NonNull AuthenticationResponse authenticationResponse) {
        this(authenticationResponse.getAccessToken(), authenticationResponse.getExpiresIn());
    }

    @Nullable
    public static SpotifyAccessToken from(@NonNull AuthenticationResponse authenticationResponse) {
        // Only TOKEN responses carry a usable token; any other type, such as an error, yields
        // null, which SpotifyAuthentication wraps as an empty optional.
        if (authenticationResponse.getType() == AuthenticationResponse.Type.TOKEN) {
            return new SpotifyAccessToken(authenticationResponse.getAccessToken(), authenticationResponse.getExpiresIn());
        }
        return null;
    }

    public SpotifyAccessToken(@NonNull String value, int expiresIn) {
        this.value = value;
        this.expiresIn = expiresIn;
        // The long multiplier keeps the product from overflowing int; with expiresIn 3600, the
        // token expires 3,600,000 ms after this object is built.
        this.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
    }

    // Getter methods

    @NonNull
    public String value() {
        return this.value;
    }

    public int expiresIn() {
        return this.expiresIn;
    }

    public long expiresAt() {
        return this.expiresAt;
    }

    // Other custom methods

    public boolean isStale() {
        // The comparison is strict, so at exactly expiresAt the token still counts as fresh.
        return this.expiresAt < System.currentTimeMillis();
    }

    public boolean isFresh() {
        return !isStale();
    }
}
