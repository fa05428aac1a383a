/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves. A plain player that plays no sound: it signs in by reading the account of its access
 * token from the Web API ("/me", through BaseUrls), and refuses playback with
 * kSpErrorNeedsPremium unless that account's product is "premium". For a premium account it keeps
 * the track and a position that follows SystemClock while playing. Callbacks come on the main
 * thread.
 */
package com.spotify.sdk.android.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.valvotia.android.spotify.api.MySpotifyApi;
import com.valvotia.internal.common.net.BaseUrls;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kaaes.spotify.webapi.android.models.UserPrivate;

/**
 * Spotify.getPlayer builds the player and starts logIn, whose thread stores the account's product;
 * until it has, playUri and resume are refused with kSpErrorNeedsPremium, while pause and
 * seekToPosition answer with success at any time.
 */
public class SpotifyPlayer implements Player {
    final Handler handler = new Handler(Looper.getMainLooper());
    private final Config config;
    private final List<ConnectionStateCallback> connectionCallbacks = new CopyOnWriteArrayList<>();
    private final List<NotificationCallback> notificationCallbacks = new CopyOnWriteArrayList<>();
    private volatile String product;
    private String trackUri;
    private boolean playing;
    private long positionMs;
    private long resumedAt;

    SpotifyPlayer(Config config) {
        this.config = config;
    }

    void logIn() {
        new Thread(() -> {
            Error error = null;
            try {
                URL me = new URL(BaseUrls.resolve(MySpotifyApi.SPOTIFY_WEB_API_ENDPOINT + "/me"));
                HttpURLConnection connection = (HttpURLConnection) me.openConnection();
                try {
                    connection.setRequestProperty("Authorization", "Bearer " + config.accessToken);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (Reader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                            product = new Gson().fromJson(body, UserPrivate.class).product;
                        }
                    } else {
                        error = Error.kSpErrorLoginBadCredentials;
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = Error.kSpErrorGeneralLoginError;
            }
            final Error failure = error;
            handler.post(() -> {
                for (ConnectionStateCallback callback : connectionCallbacks) {
                    if (failure == null) {
                        callback.onLoggedIn();
                    } else {
                        callback.onLoginFailed(failure);
                    }
                }
            });
        }).start();
    }

    public void addConnectionStateCallback(ConnectionStateCallback callback) {
        connectionCallbacks.add(callback);
    }

    public void addNotificationCallback(NotificationCallback callback) {
        notificationCallbacks.add(callback);
    }

    /**
     * The connectivity value is ignored and success is always posted, unlike the real player,
     * which takes it as the current network state.
     */
    public void setConnectivityStatus(OperationCallback callback, Connectivity connectivity) {
        answer(callback, null);
    }

    public void playUri(OperationCallback callback, String uri, int index, int position) {
        if (refused(callback)) return;
        trackUri = uri;
        positionMs = position;
        notify(PlayerEvent.kSpPlaybackNotifyTrackChanged);
        start(callback);
    }

    public void resume(OperationCallback callback) {
        if (refused(callback)) return;
        start(callback);
    }

    public void pause(OperationCallback callback) {
        positionMs = getPlaybackState().positionMs;
        playing = false;
        answer(callback, null);
        notify(PlayerEvent.kSpPlaybackNotifyPause);
    }

    public void seekToPosition(OperationCallback callback, int position) {
        positionMs = position;
        resumedAt = SystemClock.elapsedRealtime();
        answer(callback, null);
    }

    public PlaybackState getPlaybackState() {
        return new PlaybackState(playing, playing ? positionMs + SystemClock.elapsedRealtime() - resumedAt : positionMs);
    }

    public Metadata getMetadata() {
        return new Metadata(trackUri);
    }

    private boolean refused(OperationCallback callback) {
        boolean refused = !"premium".equals(product);
        if (refused) answer(callback, Error.kSpErrorNeedsPremium);
        return refused;
    }

    private void start(OperationCallback callback) {
        resumedAt = SystemClock.elapsedRealtime();
        playing = true;
        answer(callback, null);
        notify(PlayerEvent.kSpPlaybackNotifyPlay);
    }

    private void answer(OperationCallback callback, Error error) {
        handler.post(() -> {
            if (error == null) {
                callback.onSuccess();
            } else {
                callback.onError(error);
            }
        });
    }

    private void notify(PlayerEvent event) {
        handler.post(() -> {
            for (NotificationCallback callback : notificationCallbacks) {
                callback.onPlaybackEvent(event);
            }
        });
    }

    public static class Builder {
        final Config config;

        public Builder(Config config) {
            this.config = config;
        }

        /**
         * The controller is dropped, unlike the real SDK, which sends the player's audio through
         * it.
         */
        public Builder setAudioController(AudioController controller) {
            return this;
        }
    }

    public interface InitializationObserver {
        void onInitialized(SpotifyPlayer player);

        void onError(Throwable throwable);
    }
}
