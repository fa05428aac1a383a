/*
 * Stateless shared function that reads a Context's Lyrics, the middle step of the chain
 * ProjectToValues uses to reach a project's context lyrics id.
 */
package com.valvotia.android.maker.data.project.legacy;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class ContextLyricsGetter implements Function<Context, Lyrics> {

    /**
     * The class holds no state, so this one instance serves every caller.
     */
    private static final ContextLyricsGetter instance = new ContextLyricsGetter();

    private ContextLyricsGetter() {
    }

    public static Function<Context, Lyrics> getInstance() {
        return instance;
    }

    @Override
    public Lyrics apply(Context arg) {
        return arg.getLyrics();
    }
}
