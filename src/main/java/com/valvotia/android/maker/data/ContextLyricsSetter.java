/*
 * Consumer bound to one Context that hands each Lyrics it accepts to that Context's setLyrics.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Consumer;

final class ContextLyricsSetter implements Consumer<Lyrics> {
    /**
     * Held by reference, so every accept call acts on the same Context object that was given to
     * of.
     */
    private final Context context;

    public static Consumer<Lyrics> of(Context context) {
        return new ContextLyricsSetter(context);
    }

    private ContextLyricsSetter(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Lyrics it) {
        context.setLyrics(it);
    }
}
