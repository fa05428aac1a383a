package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

/**
 * Reads the Uri of a Music, returned as Object. There is no null check, so a null Music throws.
 */
final class MusicUriExtractor implements Function<Music, Object> {

    private static final MusicUriExtractor instance = new MusicUriExtractor();

    private MusicUriExtractor() {
    }

    public static Function<Music, Object> getInstance() {
        return instance;
    }

    @Override
    public Object apply(Music music) {
        return music.getUri();
    }
}
