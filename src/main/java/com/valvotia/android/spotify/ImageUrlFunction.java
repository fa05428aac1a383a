/*
 * Maps each Image to the result of SpotifyUtils.imageUri, through one shared stateless instance.
 */
package com.valvotia.android.spotify;

import com.valvotia.internal.common.util.function.Function;

import kaaes.spotify.webapi.android.models.Image;

final class ImageUrlFunction implements Function {
    private static final ImageUrlFunction INSTANCE = new ImageUrlFunction();

    private ImageUrlFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object input) {
        // Any input that is not an Image throws ClassCastException at this cast.
        return SpotifyUtils.imageUri((Image) input);
    }
}
