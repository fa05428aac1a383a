package com.valvotia.android.spotify.playback;

import android.os.Build;

import com.spotify.sdk.android.player.AudioController;

/**
 * The audio controller given to the Spotify player. It keeps the playback speed reported in the
 * state and the volume set by commands; speed needs AudioTrack playback params (API 23).
 */
class AudioTrackController implements AudioController {

    private float speed = 1f;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    boolean canChangeSpeed() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    void changeSpeed(float speed) {
        this.speed = speed;
    }

    float getSpeed() {
        return speed;
    }

    void setVolume(float leftVolume, float rightVolume) {
        this.leftVolume = leftVolume;
        this.rightVolume = rightVolume;
    }
}
