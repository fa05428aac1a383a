/*
 * Final step of the paging-token chain that reads the string stored under the "token" key of an
 * extras bundle. This is the same key MusicItemPresenter writes into its request arguments.
 */
package com.valvotia.android.music.presenters;

import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class GetTokenFunction implements Function<Bundle, String> {

    private static final GetTokenFunction INSTANCE = new GetTokenFunction();

    private GetTokenFunction() {
    }

    public static Function<Bundle, String> getInstance() {
        return INSTANCE;
    }

    @Override
    public String apply(Bundle extras) {
        return extras.getString("token");
    }
}
