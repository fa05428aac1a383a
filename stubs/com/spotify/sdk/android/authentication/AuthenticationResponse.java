/*
 * Stand-in for the Spotify Android auth SDK (com.spotify.sdk.android.authentication), which no
 * registry serves in this form: the answer of LoginActivity, a token with its lifetime in seconds,
 * an error, or nothing (EMPTY) when the login was cancelled.
 */
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {
    public enum Type {
        TOKEN, ERROR, EMPTY
    }

    private final Type type;
    private final String accessToken;
    private final int expiresIn;
    private final String error;

    AuthenticationResponse(Type type, String accessToken, int expiresIn, String error) {
        this.type = type;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getError() {
        return error;
    }
}
