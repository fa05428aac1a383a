/*
 * Function used as the first mapping step in SpotifyAuthActivity.onCreate. It turns the launch
 * intent into its extras Bundle, from which the client id and redirect URI are read.
 */
package com.valvotia.android.spotify.authentication;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class ExtractIntentExtras implements Function {
    private static final ExtractIntentExtras INSTANCE = new ExtractIntentExtras();
    private ExtractIntentExtras() {}
    public static Function instance() {
        return INSTANCE;
    }
    @Override
    public Object apply(Object argument) {
        Intent intent = (Intent) argument;
        return intent.getExtras();
    }
}
