/*
 * Stand-in for the Spotify Android auth SDK (com.spotify.sdk.android.authentication), which no
 * registry serves in this form: it starts the plain sign-in stand-in LoginActivity for a result
 * and reads its answer.
 */
package com.spotify.sdk.android.authentication;

import android.app.Activity;
import android.content.Intent;

public class AuthenticationClient {
    private AuthenticationClient() {
    }

    public static void openLoginActivity(Activity activity, int requestCode, AuthenticationRequest request) {
        activity.startActivityForResult(request.toIntent(new Intent(activity, LoginActivity.class)), requestCode);
    }

    public static void stopLoginActivity(Activity activity, int requestCode) {
        activity.finishActivity(requestCode);
    }

    public static AuthenticationResponse getResponse(int resultCode, Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.EMPTY, null, 0, null);
        }
        String error = intent.getStringExtra(LoginActivity.EXTRA_ERROR);
        if (error != null) {
            return new AuthenticationResponse(AuthenticationResponse.Type.ERROR, null, 0, error);
        }
        return new AuthenticationResponse(AuthenticationResponse.Type.TOKEN,
                intent.getStringExtra(LoginActivity.EXTRA_ACCESS_TOKEN),
                intent.getIntExtra(LoginActivity.EXTRA_EXPIRES_IN, 0), null);
    }
}
