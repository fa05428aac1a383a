/*
 * Builds DefaultDataManager instances for dependency injection through dagger's Factory and
 * javax.inject Provider types. It stores one provider per constructor argument and asks each
 * provider again on every get, so whether helpers are shared between instances depends on the
 * providers themselves. create wraps construction of the factory, and newDefaultDataManager builds
 * an instance directly from ready-made dependencies.
 */
package com.valvotia.android.maker.data;

import android.content.Context;

import com.valvotia.android.maker.data.account.AccountHelper;
import com.valvotia.android.maker.data.api.ApiHelper;
import com.valvotia.android.maker.data.preference.PreferenceHelper;
import com.valvotia.android.maker.data.project.ProjectHelper;
import com.valvotia.android.spotify.SpotifyProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultDataManager_Factory implements Factory<DefaultDataManager> {
    private final Provider<Context> contextProvider;
    private final Provider<ProjectHelper> projectHelperProvider;
    private final Provider<AccountHelper> accountHelperProvider;
    private final Provider<PreferenceHelper> preferenceHelperProvider;
    private final Provider<ApiHelper> apiHelperProvider;
    private final Provider<SpotifyProvider> spotifyProvider;

    public DefaultDataManager_Factory(
            Provider<Context> contextProvider,
            Provider<ProjectHelper> projectHelperProvider,
            Provider<AccountHelper> accountHelperProvider,
            Provider<PreferenceHelper> preferenceHelperProvider,
            Provider<ApiHelper> apiHelperProvider,
            Provider<SpotifyProvider> spotifyProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // and is first dereferenced in get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert projectHelperProvider != null;
        this.projectHelperProvider = projectHelperProvider;
        assert accountHelperProvider != null;
        this.accountHelperProvider = accountHelperProvider;
        assert preferenceHelperProvider != null;
        this.preferenceHelperProvider = preferenceHelperProvider;
        assert apiHelperProvider != null;
        this.apiHelperProvider = apiHelperProvider;
        assert spotifyProvider != null;
        this.spotifyProvider = spotifyProvider;
    }

    /**
     * Builds a new DefaultDataManager on every call; arguments must follow the constructor's
     * order: context, project, account, preference, API, Spotify.
     */
    @Override
    public DefaultDataManager get() {
        return new DefaultDataManager(
                contextProvider.get(),
                projectHelperProvider.get(),
                accountHelperProvider.get(),
                preferenceHelperProvider.get(),
                apiHelperProvider.get(),
                spotifyProvider.get());
    }

    /**
     * Returns the factory typed as the Factory interface, so callers need not depend on this
     * class.
     */
    public static Factory<DefaultDataManager> create(
            Provider<Context> contextProvider,
            Provider<ProjectHelper> projectHelperProvider,
            Provider<AccountHelper> accountHelperProvider,
            Provider<PreferenceHelper> preferenceHelperProvider,
            Provider<ApiHelper> apiHelperProvider,
            Provider<SpotifyProvider> spotifyProvider) {
        return new DefaultDataManager_Factory(
                contextProvider,
                projectHelperProvider,
                accountHelperProvider,
                preferenceHelperProvider,
                apiHelperProvider,
                spotifyProvider);
    }
    
    /**
     * Skips providers entirely for callers that already hold the six dependencies, passing them in
     * the same order as get.
     */
    public static DefaultDataManager newDefaultDataManager(
            Context context,
            ProjectHelper projectHelper,
            AccountHelper accountHelper,
            PreferenceHelper preferenceHelper,
            ApiHelper apiHelper,
            SpotifyProvider spotifyProvider) {
        return new DefaultDataManager(
                context, projectHelper, accountHelper,
                preferenceHelper, apiHelper, spotifyProvider);
    }
}
