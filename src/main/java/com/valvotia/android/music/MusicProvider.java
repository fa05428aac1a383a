package com.valvotia.android.music;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * One media source. It owns a library and a playback and claims media IDs. The helper consults
 * providers in the order they were added.
 */
public interface MusicProvider {
    /**
     * @return 이 제공자가 주어진 미디어 아이템 ID를 다루면 true
     */
    boolean knows(@NonNull String mediaId);

    /**
     * @return 미디어 라이브러리
     */
    @NonNull
    MusicLibrary getLibrary();

    /**
     * @return 재생 HANDLER
     */
    @NonNull
    MusicPlayback getPlayback();


    /**
     * These four getters return Android resource IDs, not the values themselves.
     */
    @StringRes
    int getName();

    @StringRes
    int getDescription();

    @ColorRes
    int getColor();

    @DrawableRes
    int getIcon();

    /**
     * @param throwable 해결할 예외
     * @return 해결한 경우 true. false이면 다른 제공자에게 해결할 수 있는지 확인함
     */
    boolean resolve(@NonNull Throwable throwable);

    /**
     * 제공자를 해제함.
     */
    void release();
}
