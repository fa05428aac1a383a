/*
 * Drives one media player from a stream of playback commands and publishes the resulting playback
 * state, loaded uri and track completions as Rx streams. Commands passed to command() fan out to
 * seven filter, extractor and action chains, each calling one package method here. Those methods
 * act on the player, then publish a new PlaybackStateCompat built from the previous one held in
 * stateSubject. That latest value also answers isPlaying, isPaused and isStopped. A uri must be
 * loaded, by a prepare command or a play command with a uri, before a seek or a uri-less play has
 * any effect.
 */
package com.valvotia.android.music.playback;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.media.support.SimpleMediaPlayer;
import com.valvotia.android.music.MusicPlayback;
import com.valvotia.internal.common.util.Optional;

import java.io.IOException;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class DefaultPlayback
        implements
        MusicPlayback,
        SimpleMediaPlayer.OnCompletionListener,
        SimpleMediaPlayer.OnErrorListener,
        SimpleMediaPlayer.OnSeekCompleteListener,
        SimpleMediaPlayer.OnStateChangedListener
{
    /**
     * Seeded in the constructor, so getValue always has a state for the state checks and the two
     * state builders.
     */
    @NonNull
    private final BehaviorSubject<PlaybackStateCompat> stateSubject;
    /**
     * Holds no value until the first prepare or play with a uri, and an empty Optional after a
     * failed or null load; hasUri treats both cases alike.
     */
    @NonNull
    private final BehaviorSubject<Optional<Uri>> uriSubject;
    /**
     * Emits synchronously to the subscriptions made in the constructor, so a command is handled on
     * the caller's thread before command() returns.
     */
    @NonNull
    private final PublishSubject<MusicPlayback.Command> commandSubject;
    /**
     * Has no replay, so only subscribers present when a track finishes see its uri.
     */
    @NonNull
    private final PublishSubject<Uri> completionSubject;

    @NonNull
    private final Context context;
    /**
     * Replaced on every non-null load by recreatePlayer, so nothing should keep its own reference
     * to it.
     */
    @NonNull
    private SimpleMediaPlayer player;

    public DefaultPlayback(@NonNull Context context) {
        stateSubject = BehaviorSubject.create();
        uriSubject = BehaviorSubject.create();
        commandSubject = PublishSubject.create();
        completionSubject = PublishSubject.create();
        this.context = context;
        player = createPlayer();

        // Starts in STATE_NONE with unknown position and speed 1.0. The actions set here carry
        // into every later state because both builders copy the previous state.
        stateSubject.onNext(new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime())
                .setActions(PlaybackStateCompat.ACTION_PREPARE_FROM_URI | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE)
                .build());

        // Each chain filters one command kind and extracts the argument its action needs; pause
        // and stop receive the whole command.
        commandSubject.filter(PrepareFilter.getInstance())
                .map(PrepareUriExtractor.getInstance())
                .subscribe(PrepareAction.create(this));
        commandSubject.filter(PlayFilter.getInstance())
                .map(PlayUriExtractor.getInstance())
                .subscribe(PlayAction.create(this));
        commandSubject.filter(PauseFilter.getInstance())
                .subscribe(PauseAction.create(this));
        commandSubject.filter(StopFilter.getInstance())
                .subscribe(StopAction.create(this));
        commandSubject.filter(SeekFilter.getInstance())
                .map(SeekPositionExtractor.getInstance())
                .subscribe(SeekAction.create(this));
        commandSubject.filter(SpeedFilter.getInstance())
                .map(SpeedExtractor.getInstance())
                .subscribe(SpeedAction.create(this));
        commandSubject.filter(VolumeFilter.getInstance())
                .map(VolumeExtractor.getInstance())
                .subscribe(VolumeAction.create(this));
    }

    private SimpleMediaPlayer createPlayer() {
        return new SimpleMediaPlayer()
                .setAudioStreamType(AudioManager.STREAM_MUSIC)
                .setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK)
                .setOnCompletionListener(this)
                .setOnErrorListener(this)
                .setOnSeekCompleteListener(this)
                .setOnStateChangedListener(this);
    }

    private void recreatePlayer() {
        // The session id is read before release and then set on the new player, so the session
        // stays the same across loads.
        int audioSession = player.getAudioSessionId();
        player.release();
        player = createPlayer();
        player.setAudioSessionId(audioSession);
    }

    /**
     * False both before any load and after a failed or null load.
     */
    private boolean hasUri() {
        Optional<Uri> uri = uriSubject.getValue();
        return uri != null && uri.isPresent();
    }

    private boolean isPlaying() {
        return stateSubject.getValue().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    private boolean isPaused() {
        return stateSubject.getValue().getState() == PlaybackStateCompat.STATE_PAUSED;
    }

    private boolean isStopped() {
        return stateSubject.getValue().getState() == PlaybackStateCompat.STATE_STOPPED;
    }

    /* package */ void loadUri(@Nullable Uri uri) {
        // A null uri skips loading and only records an empty uri, so hasUri turns false while the
        // player is left untouched.
        if (uri != null) {
            recreatePlayer();
            try {
                player.setDataSource(context, uri);
                player.prepare();
                // The state still holds its value from before the load. A track loaded while
                // playing starts at once; one loaded while paused or stopped stays idle.
                if (isPlaying()) {
                    player.start();
                }
                // Keeps the previous state code and stamps the new player's position.
                stateSubject.onNext(currentState());
            } catch (IOException e) {
                // The uri is not recorded after a failed load, so hasUri is false until a later
                // load succeeds.
                stateSubject.onNext(buildState(PlaybackStateCompat.STATE_ERROR));
                uri = null;
            }
        }
        uriSubject.onNext(Optional.ofNullable(uri));
    }

    /* package */ void playUri(@Nullable Uri uri) {
        // Example: paused on track A, a play without a uri skips the load and resumes A. A play
        // with uri B while already playing loads B, loadUri starts it itself, and the check below
        // then does nothing.
        if (uri != null) {
            loadUri(uri);
        }
        // After a failed load hasUri is false, so nothing starts and the error state stays.
        if (hasUri() && !isPlaying()) {
            player.start();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_PLAYING));
        }
    }

    /* package */ void onPauseCommand(MusicPlayback.Command command) {
        pausePlayback();
    }

    private void pausePlayback() {
        // Repeated pause commands do nothing and publish nothing.
        if (!isPaused()) {
            player.pause();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_PAUSED));
        }
    }

    /* package */ void onStopCommand(MusicPlayback.Command command) {
        stopPlayback();
    }

    private void stopPlayback() {
        // Calls pause on the player, so only the published state differs from a pause; the uri
        // stays recorded and a later play restarts the same player.
        if (!isStopped()) {
            player.pause();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_STOPPED));
        }
    }

    /* package */ void seekTo(long position) {
        // A seek is dropped when no uri is loaded. The position must fit in an int, since it is
        // narrowed before it reaches the player.
        if (hasUri()) {
            player.seekTo((int) position);
            // Published at once, then again from onSeekComplete once the player finishes seeking.
            stateSubject.onNext(currentState());
        }
    }

    /* package */ void setSpeed(float speed) {
        // speed changes are ignored
    }

    /* package */ void setVolume(float volume) {
        // The same level goes to both channels.
        player.setVolume(volume, volume);
    }

    @Override
    public void onCompletion(@NonNull SimpleMediaPlayer mp) {
        // Sends the recorded uri, or null when the last load recorded none.
        completionSubject.onNext(uriSubject.getValue().orElse(null));
    }

    @Override
    public boolean onError(@NonNull SimpleMediaPlayer mp, int what, int extra) {
        // The recorded uri is kept, so a later play without a uri calls start on the same player.
        stateSubject.onNext(buildState(PlaybackStateCompat.STATE_ERROR));
        return true;
    }

    @Override
    public void onSeekComplete(@NonNull SimpleMediaPlayer mp) {
        stateSubject.onNext(currentState());
    }

    @Override
    public void onStateChanged(@NonNull SimpleMediaPlayer mp, @SimpleMediaPlayer.State int state) {
    }

    /**
     * Copies the latest state, including actions and speed, and replaces only the position and the
     * update time; buildState also replaces the state code.
     */
    @NonNull
    private PlaybackStateCompat currentState() {
        PlaybackStateCompat current = stateSubject.getValue();
        return new PlaybackStateCompat.Builder(current)
                .setState(current.getState(), player.getCurrentPosition(), current.getPlaybackSpeed(), SystemClock.elapsedRealtime())
                .build();
    }

    @NonNull
    private PlaybackStateCompat buildState(int state) {
        PlaybackStateCompat current = stateSubject.getValue();
        return new PlaybackStateCompat.Builder(current)
                .setState(state, player.getCurrentPosition(), current.getPlaybackSpeed(), SystemClock.elapsedRealtime())
                .build();
    }

    /**
     * A new subscriber immediately receives the latest state, because a BehaviorSubject replays
     * it.
     */
    @NonNull
    @Override
    public Observable<PlaybackStateCompat> state() {
        return stateSubject;
    }

    @NonNull
    @Override
    public Observable<Uri> completion() {
        return completionSubject;
    }

    @Override
    public void command(@NonNull Command command) {
        commandSubject.onNext(command);
    }
}
