package com.valvotia.android.spotify;

import kaaes.spotify.webapi.android.SpotifyService;

import rx.functions.Action1;

/**
 * Holds no state, so one instance is shared. Each SpotifyService is handed to
 * SpotifyLibrary.logService, and other types fail the cast.
 */
final class ServiceAction implements Action1 {
    private static final ServiceAction INSTANCE = new ServiceAction();

    private ServiceAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object input) {
        SpotifyLibrary.logService((SpotifyService) input);
    }
}
