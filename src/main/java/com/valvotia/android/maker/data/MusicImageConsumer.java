/*
 * Consumer that holds one Music object and passes every string it accepts to that object's
 * setImage, so each call changes the shared instance.
 */
package com.valvotia.android.maker.data;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Consumer;

final class MusicImageConsumer implements Consumer<String> {

    private final Music music;

    private MusicImageConsumer(Music music) {
        this.music = music;
    }

    public static Consumer<String> create(Music music) {
        return new MusicImageConsumer(music);
    }

    @Override
    public void accept(String s) {
        this.music.setImage(s);
    }

}
