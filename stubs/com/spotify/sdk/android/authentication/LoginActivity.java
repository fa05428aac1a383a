/*
 * Stand-in for the Spotify Android auth SDK's login screen (com.spotify.sdk.android.authentication),
 * a sign-in service that is not rebuilt: this plain activity signs in no one. A request naming a
 * client id and a redirect URI for a token is answered at once with a new random token that
 * expires in an hour; any other request is answered with an error.
 */
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.UUID;

public class LoginActivity extends Activity {
    static final String EXTRA_CLIENT_ID = "client_id";
    static final String EXTRA_RESPONSE_TYPE = "response_type";
    static final String EXTRA_REDIRECT_URI = "redirect_uri";
    static final String EXTRA_ACCESS_TOKEN = "access_token";
    static final String EXTRA_EXPIRES_IN = "expires_in";
    static final String EXTRA_ERROR = "error";
    static final int EXPIRES_IN = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Intent answer = new Intent();
        if (TextUtils.isEmpty(request.getStringExtra(EXTRA_CLIENT_ID))
                || TextUtils.isEmpty(request.getStringExtra(EXTRA_REDIRECT_URI))) {
            answer.putExtra(EXTRA_ERROR, "invalid_client");
        } else if (!AuthenticationResponse.Type.TOKEN.name().equals(request.getStringExtra(EXTRA_RESPONSE_TYPE))) {
            answer.putExtra(EXTRA_ERROR, "unsupported_response_type");
        } else {
            answer.putExtra(EXTRA_ACCESS_TOKEN, UUID.randomUUID().toString().replace("-", ""))
                    .putExtra(EXTRA_EXPIRES_IN, EXPIRES_IN);
        }
        setResult(RESULT_OK, answer);
        finish();
    }
}
