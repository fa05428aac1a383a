package com.valvotia.android.spotify.playback;

import android.os.Build;

import com.spotify.sdk.android.player.AudioController;

/**
 * The audio controller given to the Spotify player. It keeps the playback speed reported in the
 * state; speed needs AudioTrack playback params (API 23). The player delivers no audio to it, so
 * a volume has nothing to apply to.
 */
class AudioTrackController implements AudioController {

    private float speed = 1f;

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
    }
}
