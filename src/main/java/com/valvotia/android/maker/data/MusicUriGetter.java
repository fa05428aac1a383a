/*
 * Stateless shared Function that maps a Music object to the value of its getUri call.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

final class MusicUriGetter implements Function {
    private static final MusicUriGetter instance = new MusicUriGetter();

    public static Function getInstance() {
        return instance;
    }

    private MusicUriGetter() {
    }

    @Override
    public Object apply(Object it) {
        // An input that is not a Music throws at this cast.
        return ((Music) it).getUri();
    }
}
