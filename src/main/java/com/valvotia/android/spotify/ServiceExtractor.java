/*
 * Shared stateless Rx step that casts its input to MySpotifyApi and returns getService(). It is
 * the last mapping before SpotifyLibrary publishes a service.
 */
package com.valvotia.android.spotify;

import com.valvotia.android.spotify.api.MySpotifyApi;

import rx.functions.Func1;

final class ServiceExtractor implements Func1 {
    private static final ServiceExtractor instance = new ServiceExtractor();

    private ServiceExtractor() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object o) {
        return ((MySpotifyApi)o).getService();
    }
}
