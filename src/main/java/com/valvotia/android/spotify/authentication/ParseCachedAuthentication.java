package com.valvotia.android.spotify.authentication;

import com.google.gson.Gson;
import com.valvotia.internal.common.util.function.Function;

/**
 * Turns stored JSON back into a SpotifyAuthentication using Gson; used by restoreCached() and
 * getCachedAuthentication().
 */
final class ParseCachedAuthentication implements Function {
    private static final ParseCachedAuthentication INSTANCE = new ParseCachedAuthentication();
    private ParseCachedAuthentication() {}
    public static Function instance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object argument) {
        String json = (String) argument;
        return new Gson().fromJson(json, SpotifyAuthentication.class);
    }
}
