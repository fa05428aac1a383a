package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

/**
 * Reads the Uri of a Music. There is no null check, so a null Music throws.
 */
final class MusicUriExtractor implements Function<Music, String> {

    private static final MusicUriExtractor instance = new MusicUriExtractor();

    private MusicUriExtractor() {
    }

    public static Function<Music, String> getInstance() {
        return instance;
    }

    @Override
    public String apply(Music music) {
        return music.getUri();
    }
}
