/*
 * Stand-in for the Spotify Android auth SDK (com.spotify.sdk.android.authentication), which no
 * registry serves in this form: a sign-in request, handed to LoginActivity as intent extras. The
 * stand-in signs in no one, so the scopes asked for are not kept.
 */
package com.spotify.sdk.android.authentication;

import android.content.Intent;

public class AuthenticationRequest {
    final String clientId;
    final AuthenticationResponse.Type type;
    final String redirectUri;

    private AuthenticationRequest(Builder builder) {
        this.clientId = builder.clientId;
        this.type = builder.type;
        this.redirectUri = builder.redirectUri;
    }

    Intent toIntent(Intent intent) {
        return intent.putExtra(LoginActivity.EXTRA_CLIENT_ID, clientId)
                .putExtra(LoginActivity.EXTRA_RESPONSE_TYPE, type == null ? null : type.name())
                .putExtra(LoginActivity.EXTRA_REDIRECT_URI, redirectUri);
    }

    public static class Builder {
        private final String clientId;
        private final AuthenticationResponse.Type type;
        private final String redirectUri;

        public Builder(String clientId, AuthenticationResponse.Type type, String redirectUri) {
            this.clientId = clientId;
            this.type = type;
            this.redirectUri = redirectUri;
        }

        public Builder setScopes(String[] scopes) {
            return this;
        }

        public AuthenticationRequest build() {
            return new AuthenticationRequest(this);
        }
    }
}
