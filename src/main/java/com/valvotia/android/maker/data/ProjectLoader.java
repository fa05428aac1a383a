package com.valvotia.android.maker.data;

import rx.functions.Func1;

/**
 * Maps each Spotify token String to the API login with it, for the bound manager.
 */
final class ProjectLoader implements Func1 {
    private final DefaultDataManager manager;

    public static Func1 of(DefaultDataManager manager) {
        return new ProjectLoader(manager);
    }

    private ProjectLoader(DefaultDataManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call(Object it) {
        return manager.apiHelper.loginWithSpotify(manager.getApiServer(), (String) it);
    }
}
