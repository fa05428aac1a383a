/*
 * Short-lived activity that runs the Spotify SDK login. It builds a token request from the client
 * id and redirect URI in its launch extras and opens the SDK login screen. When the result
 * arrives, it posts the response on AuthenticationBus and closes itself.
 */
package com.valvotia.android.spotify.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valvotia.internal.common.util.Optional;
import com.spotify.sdk.android.authentication.AuthenticationClient;
import com.spotify.sdk.android.authentication.AuthenticationRequest;
import com.spotify.sdk.android.authentication.AuthenticationResponse;

public class SpotifyAuthActivity extends Activity {

    private static final int REQUEST_CODE = 1337;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Optional extras = Optional.ofNullable(getIntent()).map(ExtractIntentExtras.instance());
        // A missing intent or extra leaves the value null through orElse, and that null is passed
        // to the request builder as is.
        String clientId = (String) extras.map(ExtractClientId.instance()).orElse(null);
        String redirectUri = (String) extras.map(ExtractRedirectUri.instance()).orElse(null);

        final AuthenticationRequest request = new AuthenticationRequest.Builder(clientId, AuthenticationResponse.Type.TOKEN, redirectUri)
                .setScopes(new String[]{"user-read-private", "streaming", "playlist-read-private", "user-follow-read", "user-library-read"})
                .build();

        AuthenticationClient.openLoginActivity(this, REQUEST_CODE, request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AuthenticationClient.stopLoginActivity(this, REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only results for the request code used in onCreate are forwarded. finish() follows the
        // post, so the activity closes once the response is handed off.
        if (REQUEST_CODE == requestCode) {
            AuthenticationBus.post(AuthenticationClient.getResponse(resultCode, intent));
            finish();
        }
    }
}
