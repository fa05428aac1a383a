/*
 * Consumer, the same in body as ContextLyricsSetter, that passes each accepted Lyrics to setLyrics
 * on the Context given to of.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Context;
import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Consumer;

final class ContextLyricsSetterAlt implements Consumer<Lyrics> {
    /**
     * Fixed at construction, and each call to of makes a new instance rather than sharing one.
     */
    private final Context context;

    public static Consumer<Lyrics> of(Context context) {
        return new ContextLyricsSetterAlt(context);
    }

    private ContextLyricsSetterAlt(Context context) {
        this.context = context;
    }

    @Override
    public void accept(Lyrics it) {
        context.setLyrics(it);
    }
}
