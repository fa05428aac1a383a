/*
 * Builds one SpotifyService over a Retrofit RestAdapter and adds an interceptor that reads the
 * token field at request time. A token given to setAccessToken after construction therefore
 * applies to every later request.
 */
package com.valvotia.android.spotify.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.valvotia.internal.common.net.BaseUrls;

import kaaes.spotify.webapi.android.SpotifyService;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

/**
 * Builds the Spotify Web API client; every request carries the access token last set.
 */
public class MySpotifyApi {

    public static final String SPOTIFY_WEB_API_ENDPOINT = "https://api.spotify.com/v1";

    private final SpotifyService service;
    /**
     * Volatile because the interceptor reads it on whatever thread runs the request, while
     * setAccessToken may be called from another.
     */
    private volatile String accessToken;

    public MySpotifyApi(@NonNull Context context) {
        this.service = new RestAdapter.Builder()
                .setEndpoint(BaseUrls.resolve(SPOTIFY_WEB_API_ENDPOINT))
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // With no token set, requests go out without an Authorization header.
                        if (accessToken != null) {
                            request.addHeader("Authorization", "Bearer " + accessToken);
                        }
                    }
                })
                .build()
                .create(SpotifyService.class);
    }

    @NonNull
    public MySpotifyApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @NonNull
    public SpotifyService getService() {
        return service;
    }
}
