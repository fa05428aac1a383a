/*
 * RxJava action that stores each Long it receives as the year of the Music object fixed at
 * creation, through setYear. That Music object is changed in place.
 */
package com.valvotia.android.maker.ui.project.create2;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Action1;

final class SetMusicYearAction implements Action1<Long> {

    private final Music music;

    private SetMusicYearAction(Music music) {
        this.music = music;
    }

    public static Action1<Long> create(Music music) {
        return new SetMusicYearAction(music);
    }

    @Override
    public void call(Long value) {
        music.setYear(value);
    }

}
