/*
 * Builds the application's object graph for Dagger. The single MakerApplication is handed out both
 * as itself and as the @ApplicationContext Context, and the module creates singletons for music,
 * media store and Spotify access. It opens Realm with a versioned schema and a migration, and
 * binds each data-layer and presenter interface to its Default implementation. Each interface
 * binding takes the concrete class as a parameter, so Dagger constructs that class and the method
 * only returns it under the interface type. Only methods marked @Singleton are cached per
 * component; for the rest, sharing depends on any scope carried by the concrete class itself.
 */
package com.valvotia.android.maker.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.valvotia.android.bass.BassPlayback;
import com.valvotia.android.maker.MakerApplication;
import com.valvotia.android.maker.data.DataManager;
import com.valvotia.android.maker.data.DefaultDataManager;
import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.account.DefaultAccountHelper;
import com.valvotia.android.maker.data.api.ApiHelper;
import com.valvotia.android.maker.data.api.DefaultApiHelper;
import com.valvotia.android.maker.data.preference.DefaultPreferenceHelper;
import com.valvotia.android.maker.data.preference.PreferenceHelper;
import com.valvotia.android.maker.data.project.DefaultProjectHelper;
import com.valvotia.android.maker.data.project.ProjectHelper;
import com.valvotia.android.maker.di.ApplicationContext;
import com.valvotia.android.maker.di.DefaultSharedPreferences;
import com.valvotia.android.maker.di.SpotifyClientId;
import com.valvotia.android.maker.di.SpotifyRedirectUri;
import com.valvotia.android.maker.ui.account.AccountPresenter;
import com.valvotia.android.maker.ui.account.AccountView;
import com.valvotia.android.maker.ui.account.DefaultAccountPresenter;
import com.valvotia.android.maker.ui.account.browse.BrowsePostPresenter;
import com.valvotia.android.maker.ui.account.browse.BrowsePostView;
import com.valvotia.android.maker.ui.account.browse.DefaultBrowsePostPresenter;
import com.valvotia.android.maker.ui.login.DefaultLoginPresenter;
import com.valvotia.android.maker.ui.login.LoginPresenter;
import com.valvotia.android.maker.ui.login.LoginView;
import com.valvotia.android.maker.ui.project.create.CreateProjectPresenter;
import com.valvotia.android.maker.ui.project.create.CreateProjectView;
import com.valvotia.android.maker.ui.project.create.DefaultCreateProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.DefaultEditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.EditProjectPresenter;
import com.valvotia.android.maker.ui.project.create2.EditProjectView;
import com.valvotia.android.maker.ui.project.edittext.DefaultEditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.EditTextPresenter;
import com.valvotia.android.maker.ui.project.edittext.EditTextView;
import com.valvotia.android.maker.ui.project.open.DefaultOpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.OpenProjectPresenter;
import com.valvotia.android.maker.ui.project.open.OpenProjectView;
import com.valvotia.android.maker.ui.project.pick.DefaultPickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.PickProjectPresenter;
import com.valvotia.android.maker.ui.project.pick.PickProjectView;
import com.valvotia.android.maker.ui.project.post.DefaultPostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.PostProjectPresenter;
import com.valvotia.android.maker.ui.project.post.PostProjectView;
import com.valvotia.android.maker.ui.project.synctext.DefaultSyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.SyncTextPresenter;
import com.valvotia.android.maker.ui.project.synctext.SyncTextView;
import com.valvotia.android.maker.ui.project.view.DefaultViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.ViewProjectPresenter;
import com.valvotia.android.maker.ui.project.view.ViewProjectView;
import com.valvotia.android.maker.ui.spotify.DefaultSpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountPresenter;
import com.valvotia.android.maker.ui.spotify.SpotifyAccountView;
import com.valvotia.android.mediastore.MediaStoreProvider;
import com.valvotia.android.music.MusicPlayback;
import com.valvotia.android.music.MusicProviderHelper;
import com.valvotia.android.spotify.SpotifyProvider;

import dagger.Provides;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import javax.inject.Singleton;

/**
 * Dagger module for providing application-level dependencies.
 */
@dagger.Module
public class ApplicationModule {
    @NonNull
    private final MakerApplication application;

    /**
     * Creates an ApplicationModule for the given application.
     *
     * @param application The application for which to create a ApplicationModule.
     */
    public ApplicationModule(@NonNull MakerApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    MakerApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    @ApplicationContext
    Context provideContext() {
        // Returns the application rather than an Activity context, so singletons that keep this
        // Context do not hold a screen alive after it is destroyed.
        return application;
    }

    @Provides
    @Singleton
    MusicProviderHelper provideMusicProviderHelper() {
        // Delegates to MusicProviderHelper.instance() instead of constructing a helper; @Singleton
        // caches whatever that call returns the first time.
        return MusicProviderHelper.instance();
    }

    @Provides
    @Singleton
    MediaStoreProvider provideMediaStoreProvider(@ApplicationContext Context context) {
        // Supplies the private subclass below, so anything injected with a MediaStoreProvider gets
        // its playback from a BassPlayback built on the application context.
        return new BassMediaStoreProvider(context);
    }

    @Provides
    @Singleton
    @SpotifyClientId
    String provideSpotifyClientId() {
        // Bound under the @SpotifyClientId qualifier so it cannot be confused with the other
        // String binding; both qualified strings are consumed by provideSpotifyProvider.
        return "YOUR_SPOTIFY_CLIENT_ID";
    }

    @Provides
    @Singleton
    @SpotifyRedirectUri
    String provideSpotifyRedirectUri() {
        // Redirect URI with a custom scheme, bound under @SpotifyRedirectUri and passed unchanged
        // to SpotifyProvider.
        return "plmaker://spotify-auth";
    }

    @Provides
    @Singleton
    SpotifyProvider provideSpotifyProvider(@ApplicationContext Context context,
                                           @SpotifyClientId String spotifyClientId, @SpotifyRedirectUri String spotifyRedirectUri) {
        // Built once per component; the arguments go in the order context, client id, redirect
        // URI, so swapping the two strings would compile silently.
        return new SpotifyProvider(context, spotifyClientId, spotifyRedirectUri);
    }

    @Provides
    Realm provideRealm() {
        // Not scoped, so every injection calls Realm.getInstance again and each result is a
        // separate reference that its user is expected to close. Declaring schema version 1 with
        // migrateRealm means a file stored at version 0 is upgraded when it is first opened.
        return Realm.getInstance(new RealmConfiguration.Builder()
                        .schemaVersion(1L)
                        .migration(ApplicationModule::migrateRealm)
                        .build()
        );
    }

    /**
     * Migrates the Realm schema from older versions.
     */
    static void migrateRealm(DynamicRealm realm, long oldVersion, long newVersion) {
        // Realm calls this when the stored version is lower than the configured one; DynamicRealm
        // works without model classes, so types and fields are referenced by name strings.
        RealmSchema schema = realm.getSchema();
        if (oldVersion == 0L) {
            // version 0 -> 1: add rowId to Project
            schema.get("Project").addField("rowId", Long.class);
            // Advancing oldVersion after the step means any check placed after this block sees the
            // upgraded version, so steps can run one after another in a single call.
            oldVersion++;
        }
    }

    @Provides
    ProjectHelper provideProjectHelper(DefaultProjectHelper defaultProjectHelper) {
        // The method only narrows DefaultProjectHelper to its interface. Dagger constructs the
        // concrete class through its own injection, and the helper, manager and presenter bindings
        // below follow the same pattern.
        return defaultProjectHelper;
    }

    @Provides
    AccountHelper provideAccountHelper(DefaultAccountHelper defaultAccountHelper) {
        return defaultAccountHelper;
    }

    @Provides
    @DefaultSharedPreferences
    SharedPreferences provideDefaultSharedPreferences(@ApplicationContext Context context) {
        // Injection sites must ask for the @DefaultSharedPreferences qualifier to receive this;
        // PreferenceManager returns the package's default preferences file for the application
        // context.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Provides
    PreferenceHelper providePreferenceHelper(DefaultPreferenceHelper defaultPreferenceHelper) {
        return defaultPreferenceHelper;
    }

    @Provides
    ApiHelper provideApiHelper(DefaultApiHelper defaultApiHelper) {
        return defaultApiHelper;
    }

    @Provides
    DataManager provideDataManager(DefaultDataManager defaultDataManager) {
        // Unscoped here, so whether callers share one DefaultDataManager depends on any scope
        // declared on that class.
        return defaultDataManager;
    }

    @Provides
    AccountPresenter<AccountView> provideAccountPresenter(DefaultAccountPresenter presenter) {
        // Each presenter binding fixes the view type argument, so an injection site must request
        // exactly AccountPresenter<AccountView>; a raw or differently parameterised type has no
        // binding.
        return presenter;
    }

    @Provides
    LoginPresenter<LoginView> provideLoginPresenter(DefaultLoginPresenter presenter) {
        return presenter;
    }

    @Provides
    CreateProjectPresenter<CreateProjectView> provideCreateProjectPresenter(DefaultCreateProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    EditProjectPresenter<EditProjectView> provideEditProjectPresenter(DefaultEditProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    EditTextPresenter<EditTextView> provideEditTextPresenter(DefaultEditTextPresenter presenter) {
        return presenter;
    }

    @Provides
    OpenProjectPresenter<OpenProjectView> provideOpenProjectPresenter(DefaultOpenProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    PickProjectPresenter<PickProjectView> providePickProjectPresenter(DefaultPickProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    PostProjectPresenter<PostProjectView> providePostProjectPresenter(DefaultPostProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    SyncTextPresenter<SyncTextView> provideSyncTextPresenter(DefaultSyncTextPresenter presenter) {
        return presenter;
    }

    @Provides
    BrowsePostPresenter<BrowsePostView> provideBrowsePostPresenter(DefaultBrowsePostPresenter presenter) {
        return presenter;
    }

    @Provides
    ViewProjectPresenter<ViewProjectView> provideViewProjectPresenter(DefaultViewProjectPresenter presenter) {
        return presenter;
    }

    @Provides
    SpotifyAccountPresenter<SpotifyAccountView> provideSpotifyAccountPresenter(DefaultSpotifyAccountPresenter presenter) {
        return presenter;
    }

    /**
     * Uses the bass library as playback engine.
     */
    private static final class BassMediaStoreProvider extends MediaStoreProvider {
        /**
         * Created once in the constructor and returned by every getPlayback call, so every user of
         * this provider drives the same BassPlayback.
         */
        @NonNull
        final MusicPlayback playback;

        BassMediaStoreProvider(@NonNull Context context) {
            super(context);
            // The superclass constructor must run first in Java; the playback then gets the same
            // context the provider was built with.
            playback = new BassPlayback(context);
        }

        @NonNull
        @Override
        public MusicPlayback getPlayback() {
            return playback;
        }
    }
}
