/*
 * Holds the authentication state in a BehaviorSubject, seeded from a JSON copy in
 * SharedPreferences. authenticate() launches SpotifyAuthActivity when no fresh authentication
 * exists. The response returns through AuthenticationBus into onAuthentication, which publishes
 * it, clears the pending flag and arms a timer that calls authenticate() after the token's
 * lifetime. Every published authentication that has a token is written back to preferences.
 */
package com.valvotia.android.spotify.authentication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.valvotia.internal.common.util.Optional;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class SpotifyAuthenticator {

    private final BehaviorSubject<SpotifyAuthentication> authSubject = BehaviorSubject.create();
    @NonNull private final Context appContext;
    @NonNull private final Bundle authParams;
    @NonNull private final SharedPreferences prefs;

    private boolean authenticating;

    public SpotifyAuthenticator(@NonNull Context context, @NonNull String clientId, @NonNull String redirectUri) {
        this.appContext = context.getApplicationContext();
        this.authParams = new Bundle(2);

        this.authParams.putString("SPOTIFY_CLIENT_ID", clientId);
        this.authParams.putString("SPOTIFY_REDIRECT_URI", redirectUri);
        this.prefs = context.getSharedPreferences("spotify", Context.MODE_PRIVATE);

        // Load any previously cached authentication state, to be used as initial value in the live stream
        restoreCached();

        // Make sure the last validated auth response is cached
        authSubject
                .filter(SuccessfulAuthPredicate.instance())
                .subscribe(AuthenticationDispatcher.create(this));

        // Forward spotify's authentication responses to the main authSubject stream
        AuthenticationBus.observe()
                .map(ToAuthentication.instance())
                .subscribe(AuthenticationHandler.create(this));
    }

    /**
     * Initialize with any cached authentication response.
     */
    private void restoreCached() {
        Optional<SpotifyAuthentication> auth = Optional.ofNullable(prefs.getString("auth", null))
                .map(ParseCachedAuthentication.instance());

        // Called before the caching subscription is made. Because BehaviorSubject replays its
        // latest value, that subscriber still receives the restored authentication and, if it has
        // a token, saves it again.
        auth.ifPresent(SubjectEmitter.create(authSubject));
    }

    void saveCached(@NonNull SpotifyAuthentication auth) {
        prefs.edit().putString("auth", new Gson().toJson(auth)).apply();
    }

    final void onAuthentication(SpotifyAuthentication auth) {
        synchronized (this) {
            authSubject.onNext(auth);

            // The flag is cleared whatever the outcome, so after a failed login the next
            // authenticate() call can launch the activity again.
            authenticating = false;

            if (auth.isError()) {
                String message = "auth error: " + auth.type() + ", " + auth.message();
                Log.d("spotify", message);
            }
        }

        auth.token()
            .filter(FreshTokenCheck.instance())
            .ifPresent(ScheduleTokenExpiry.create(this));
    }

    void scheduleRefresh(SpotifyAccessToken token) {
        // The delay is the token's full lifetime counted from this call, not from expiresAt. For
        // example, expiresIn 3600 fires one hour after scheduling.
        Observable.timer(token.expiresIn(), TimeUnit.SECONDS).subscribe(AuthenticateOnExpiry.create(this));
    }

    void onRefreshTimer(Long first) {
        authenticate();
    }

    // Public methods

    /**
     * Authenticate if there is no fresh authentication in place.
     */
    public void authenticate() {
        // getValue is null until something has been emitted; like a stale or tokenless value, it
        // counts as no fresh authentication.
        Optional<SpotifyAuthentication> currentAuth = Optional.ofNullable(authSubject.getValue())
                .filter(FreshAuthPredicate.instance());

        if (!currentAuth.isPresent()) {
            synchronized (this) {
                // Don't start another auth activity while one is pending
                if (!authenticating) {
                    // Launching from the application context needs FLAG_ACTIVITY_NEW_TASK. The
                    // client id and redirect URI travel as extras and are read back in
                    // SpotifyAuthActivity.onCreate.
                    Intent launchIntent = new Intent(appContext, SpotifyAuthActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtras(authParams);

                    appContext.startActivity(launchIntent);

                    authenticating = true;
                }
            }
        }
    }

    public Observable<SpotifyAuthentication> authentication() {
        return authSubject;
    }

    @Nullable
    public SpotifyAuthentication getCachedAuthentication() {
        // Reads preferences directly rather than the subject, so it reflects only what was last
        // saved; for example, it returns null after clearCachedAuthentication.
        return (SpotifyAuthentication) Optional.ofNullable(prefs.getString("auth", null))
                .map(ParseCachedAuthentication.instance())
                .orElse(null);
    }

    public void clearCachedAuthentication() {
        // Putting null removes the key. The logout value then becomes the subject's latest value
        // and, being tokenless, is not cached again.
        prefs.edit().putString("auth", null).apply();
        authSubject.onNext(SpotifyAuthentication.logout());
    }
}
