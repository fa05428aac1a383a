/*
 * Defines a playback engine that is driven by commands and reports its state and completions as
 * RxJava streams. A Command pairs an action name from Action with a Bundle. Any single argument
 * sits in that Bundle under the key value, the typed getters read it back, and the is methods test
 * the action name.
 */
package com.valvotia.android.music;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.internal.common.util.Pair;

import rx.Observable;

/**
 * 재생
 */
public interface MusicPlayback {
    @NonNull
    Observable<PlaybackStateCompat> state();

    @NonNull
    Observable<Uri> completion();

    void command(@NonNull Command command);

    /**
     * 오디오 재생을 제어하는 명령.
     */
    class Command extends Pair<String, Bundle> {
        @NonNull
        public static Command of(@MusicPlayback.Action String action, @Nullable Bundle extras) {
            // Null extras become Bundle.EMPTY, so _2 is never null and the getters can read it
            // without a check.
            return new Command(action, extras == null ? Bundle.EMPTY : extras);
        }

        @NonNull
        public static Command of(@MusicPlayback.Action String action) {
            return of(action, null);
        }

        @NonNull
        public static Command prepare(@NonNull final Uri uri) {
            // Each command that carries an argument stores it under value, where getUri, getLong
            // and getFloat read it back.
            Bundle extras = new Bundle(1);
            extras.putParcelable("value", uri);
            return of(Action.PREPARE, extras);
        }

        @NonNull
        public static Command play(@NonNull final Uri uri) {
            Bundle extras = new Bundle(1);
            extras.putParcelable("value", uri);
            return of(Action.PLAY, extras);
        }

        @NonNull
        public static Command play() {
            // Returns the same shared instance on every call, so repeated play, pause or stop
            // requests allocate nothing.
            return playCommand;
        }
        @NonNull
        public static Command pause() {
            return pauseCommand;
        }
        @NonNull
        public static Command stop() {
            return stopCommand;
        }
        @NonNull
        public static Command seek(long position) {
            // seek(30000) gives action seek with a long 30000 under value, so isSeek is true and
            // getLong returns 30000.
            Bundle extras = new Bundle(1);
            extras.putLong("value", position);
            return of(Action.SEEK, extras);
        }
        @NonNull
        public static Command speed(float speed) {
            Bundle extras = new Bundle(1);
            extras.putFloat("value", speed);
            return of(Action.SPEED, extras);
        }
        @NonNull
        public static Command volume(float volume) {
            Bundle extras = new Bundle(1);
            extras.putFloat("value", volume);
            return of(Action.VOLUME, extras);
        }

        static final Command playCommand = of(Action.PLAY);
        static final Command pauseCommand = of(Action.PAUSE);
        static final Command stopCommand = of(Action.STOP);

        /**
         * Package-private, so code outside this package builds commands through the factories,
         * which keep extras non-null.
         */
        Command(@Action String action, @NonNull Bundle extras) {
            super(action, extras);
        }

        public boolean isPrepare() {
            return Action.PREPARE.equals(_1);
        }
        public boolean isPlay() {
            return Action.PLAY.equals(_1);
        }
        public boolean isPause() {
            return Action.PAUSE.equals(_1);
        }
        public boolean isStop() {
            return Action.STOP.equals(_1);
        }
        public boolean isSeek() {
            return Action.SEEK.equals(_1);
        }
        public boolean isSpeed() {
            return Action.SPEED.equals(_1);
        }
        public boolean isVolume() {
            return Action.VOLUME.equals(_1);
        }
        @Nullable
        public Uri getUri() {
            // Null when no value is stored, as on the shared play command.
            return _2.getParcelable("value");
        }
        public float getFloat() {
            // Bundle returns 0 when value is absent or of another type, so a command without a
            // float reads as 0.0.
            return _2.getFloat("value");
        }
        public long getLong() {
            return _2.getLong("value");
        }
    }

    /**
     * Holds the action name constants and marks the action parameters of of and the constructor.
     */
    @interface Action {
        String PREPARE = "prepare";
        String PLAY = "play";
        String PAUSE = "pause";
        String STOP = "stop";
        String SEEK = "seek";
        String SPEED = "speed";
        String VOLUME = "volume";
    }
}
