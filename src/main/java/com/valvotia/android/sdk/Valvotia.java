/*
 * Process-wide entry point of the SDK. initialize creates a single instance that holds app
 * settings, the API client, a default Config, the lyrics store, the info provider, the playback
 * helper and a main-thread handler. Every static accessor and request factory first calls
 * ensureInitialized, which throws IllegalStateException until initialize has run. Request
 * factories accept an explicit Config or fall back to the default one, built from the app code and
 * test mode in the settings.
 */
package com.valvotia.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.valvotia.internal.api.client.ApiClient;
import com.valvotia.internal.api.client.ApiServer;
import com.valvotia.internal.api.client.sdk.Search;

public final class Valvotia {
    /**
     * Volatile so the double-checked locking in initialize publishes a fully constructed instance
     * to other threads.
     */
    private static volatile Valvotia instance;

    /**
     * Only the first call creates the instance; later calls, even with another context, change
     * nothing.
     */
    public static void initialize(@NonNull Context context) {
        if (Valvotia.instance == null) {
            synchronized (Valvotia.class) {
                if (Valvotia.instance == null) {
                    Valvotia.instance = new Valvotia(context);
                }
            }
        }
    }

    private static void ensureInitialized() {
        if (instance == null) {
            throw new IllegalStateException("Valvotia has not been initialized");
        }
    }

    @NonNull
    static AppInfo getSettings() {
        ensureInitialized();
        return instance.settings;
    }

    @NonNull
    static ApiClient getApiClient() {
        ensureInitialized();
        return instance.apiClient;
    }

    @NonNull
    static TimedLyricsObservable getLyricsStore() {
        ensureInitialized();
        return instance.lyricsStore;
    }

    @NonNull
    public static LyricsInfoProvider info() {
        ensureInitialized();
        return instance.infoProvider;
    }

    @NonNull
    public static PlaybackHelper helper() {
        ensureInitialized();
        return instance.playbackHelper;
    }

    static boolean postToMain(@NonNull Runnable r) {
        ensureInitialized();
        // Handler.post returns false when the runnable could not be queued, for example if the
        // main looper is quitting.
        return instance.mainHandler.post(r);
    }

    private final Config config;

    private final AppInfo settings;

    private final ApiClient apiClient;

    private final TimedLyricsObservable lyricsStore;

    private final LyricsInfoProvider infoProvider;

    private final PlaybackHelper playbackHelper;

    private final Handler mainHandler;

    @NonNull
    public static Config config() {
        ensureInitialized();
        return instance.config;
    }

    @NonNull
    public static SearchRequest search(@NonNull Config config) {
        ensureInitialized();
        return new SearchRequest(config);
    }

    @NonNull
    public static SearchRequest search() {
        ensureInitialized();
        return search(instance.config);
    }

    @NonNull
    public static RankingRequest ranking(@NonNull Config config) {
        ensureInitialized();
        return new RankingRequest(config);
    }

    @NonNull
    public static RankingRequest ranking() {
        ensureInitialized();
        return ranking(instance.config);
    }

    @NonNull
    public static NewArrivalRequest newArrivals(@NonNull Config config) {
        ensureInitialized();
        return new NewArrivalRequest(config);
    }

    @NonNull
    public static NewArrivalRequest newArrivals() {
        ensureInitialized();
        return newArrivals(instance.config);
    }

    @NonNull
    public static PreReleaseRequest preReleases(@NonNull Config config) {
        ensureInitialized();
        return new PreReleaseRequest(config);
    }

    @NonNull
    public static PreReleaseRequest preReleases() {
        ensureInitialized();
        return preReleases(instance.config);
    }

    @NonNull
    public static ArtistSearchRequest artists(@NonNull Config config) {
        ensureInitialized();
        return new ArtistSearchRequest(config);
    }

    @NonNull
    public static ArtistSearchRequest artists() {
        ensureInitialized();
        return artists(instance.config);
    }

    @NonNull
    public static SendUserRequest sendUserRequest(@NonNull Config config) {
        ensureInitialized();
        return new SendUserRequest(config);
    }

    @NonNull
    public static SendUserRequest sendUserRequest() {
        ensureInitialized();
        return sendUserRequest(instance.config);
    }

    private Valvotia(@NonNull Context context) {
        // Settings are created first because the API client and the default Config are built from
        // their fields.
        settings = new AppInfo(context);
        apiClient = new ApiClient(settings.packageName);
        config = new Config(settings.appCode, settings.testMode);
        lyricsStore = new TimedLyricsObservable();
        infoProvider = new LyricsInfoProvider();
        playbackHelper = new PlaybackHelper();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static final class Config {
        private final String key;
        private final boolean testMode;

        @NonNull
        final Search.Credential credential;

        @NonNull
        final ApiServer server;

        public Config(String apiKey, boolean test) {
            key = apiKey;
            testMode = test;
            // userId is resolved on each call through getSettings, so using this credential before
            // initialize throws IllegalStateException, even for a Config created directly.
            credential = new Search.Credential() {
                @Override
                public String license() {
                    return key;
                }

                @Override
                public String userId() {
                    return Valvotia.getSettings().uuid;
                }

                @Override
                public String terminalType() {
                    return "10";
                }
            };
            // The server is fixed once at construction from the test flag, and it shares this
            // credential.
            server = testMode ? Search.Server.test(credential) : Search.Server.production(credential);
        }

        public String apiKey() {
            return key;
        }

        public boolean test() {
            return testMode;
        }
    }

    public interface OnSuccess<T> {
        void onSuccess(@NonNull T t);
    }

    public interface OnError {
        void onError(@NonNull Throwable t);
    }
}
