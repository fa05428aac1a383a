/*
 * Adapts a BassPlayer to the MusicPlayback interface. Commands pushed through command() fan out to
 * subscriptions, and each subscription filters one command kind, optionally maps out its payload,
 * and calls a package-private method here. Those methods read the latest published
 * PlaybackStateCompat to skip redundant transitions, then drive the player and publish a rebuilt
 * state that keeps the earlier actions and speed. A new source is loaded later on a Handler, while
 * its URI is recorded at once, and finished tracks are reported as their URI on the completion
 * stream.
 */
package com.valvotia.android.bass;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.session.PlaybackStateCompat;

import com.valvotia.android.internal.bass.BassPlayer;
import com.valvotia.android.music.MusicPlayback;
import com.valvotia.internal.common.util.Optional;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class BassPlayback implements BassPlayer.OnCompletionListener, BassPlayer.OnErrorListener, MusicPlayback {
    @NonNull
    private final BassPlayer player;

    /**
     * Latest playback state: the constructor seeds it, so getValue() is never null when the
     * helpers below read it, and it is replayed to each new state() subscriber.
     */
    private final BehaviorSubject<PlaybackStateCompat> stateSubject = BehaviorSubject.create();

    /**
     * Has no value until the first setUri call, which is why hasUri checks for null as well as
     * presence.
     */
    private final BehaviorSubject<Optional<Uri>> uriSubject = BehaviorSubject.create();

    private final PublishSubject<Command> commandSubject = PublishSubject.create();

    private final PublishSubject<Uri> completionSubject = PublishSubject.create();

    private Handler handler;

    public BassPlayback(@NonNull final Context context) {
        player = new BassPlayer(context.getApplicationContext());
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        // Later states copy these actions and the change-speed custom action through the Builder
        // copy constructor.
        stateSubject.onNext(
            new PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1.0f, SystemClock.elapsedRealtime())
                .setActions(
                    PlaybackStateCompat.ACTION_PREPARE_FROM_URI
                        | PlaybackStateCompat.ACTION_PLAY_FROM_URI
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SEEK_TO
                )
                .addCustomAction(
                    "com.valvotia.android.music.android.CHANGE_SPEED",
                    context.getString(R.string.music_action_change_speed),
                    android.R.drawable.ic_media_ff
                )
                .build()
        );
        commandSubject
            .filter(PrepareFilter.getInstance())
            .map(PrepareUriMapper.getInstance())
            .subscribe(SetUriAction.create(this));
        commandSubject
            .filter(PlayFilter.getInstance())
            .map(PlayUriMapper.getInstance())
            .subscribe(PlayUriAction.create(this));
        commandSubject
            .filter(PauseFilter.getInstance())
            .subscribe(PauseCommandAction.create(this));
        commandSubject
            .filter(StopFilter.getInstance())
            .subscribe(StopCommandAction.create(this));
        commandSubject
            .filter(SeekFilter.getInstance())
            .map(SeekPositionMapper.getInstance())
            .subscribe(SeekAction.create(this));
        commandSubject
            .filter(SpeedFilter.getInstance())
            .map(SpeedValueMapper.getInstance())
            .subscribe(SpeedAction.create(this));
        commandSubject
            .filter(VolumeFilter.getInstance())
            .map(VolumeValueMapper.getInstance())
            .subscribe(VolumeAction.create(this));
        // Binds loads posted by setUri to the looper of the thread that constructs this object.
        this.handler = new Handler(Looper.myLooper());
    }

    void onPauseCommand(final Command command) {
        pause();
    }

    void onStopCommand(final Command command) {
        stop();
    }

    private boolean hasUri() {
        final Optional<Uri> uri = uriSubject.getValue();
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

    // The data source is loaded on the handler's thread; the current URI is published right away.
    void setUri(@Nullable Uri uri) {
        if (uri != null) {
            handler.post(LoadUriTask.create(this, uri));
        }
        // A null uri publishes an empty Optional, which makes hasUri false, so playUri and seekTo
        // do nothing until another URI arrives.
        uriSubject.onNext(Optional.ofNullable(uri));
    }

    void loadUri(final Uri uri) {
        // Only the URI's path reaches the player, so its scheme and query are dropped.
        player.setDataSource(uri.getPath());
        // If playUri set PLAYING before this posted load ran, playback restarts here on the new
        // source.
        if (isPlaying()) {
            player.start();
        }
        stateSubject.onNext(currentState());
    }

    void playUri(@Nullable Uri uri) {
        if (uri != null) {
            // On the handler's thread the posted load runs after this method returns, so the start
            // below acts on the old source and loadUri then restarts on the new one.
            setUri(uri);
        }
        if (hasUri() && !isPlaying()) {
            player.start();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_PLAYING));
        }
    }

    private void pause() {
        // Any state but PAUSED, including NONE and STOPPED, calls the player and publishes PAUSED,
        // while a repeated pause does nothing.
        if (!isPaused()) {
            player.pause();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_PAUSED));
        }
    }

    private void stop() {
        if (!isStopped()) {
            player.stop();
            stateSubject.onNext(buildState(PlaybackStateCompat.STATE_STOPPED));
        }
    }

    void seekTo(long position) {
        if (hasUri()) {
            // Clamps into 0..duration: with a duration of 180000, a request of 200000 seeks to
            // 180000 and -500 seeks to 0.
            player.seek(Math.max(0L, Math.min(player.duration(), position)));
            stateSubject.onNext(currentState());
        }
    }

    /**
     * Speed 1.5 gives tempo 50 and 0.75 gives -25, and the published state stores the speed
     * factor, not the tempo.
     */
    void setSpeed(final float speed) {
        Timber.d("onSpeed(%.2f)", speed);
        // Tempo is given as a percentage change from normal speed.
        player.setTempo((speed - 1.0f) * 100.0f);
        stateSubject.onNext(buildStateWithSpeed(speed));
    }

    void setVolume(final float volume) {
        player.setVolume(volume);
    }

    @Override
    public void onCompletion() {
        // The published state is not changed here; only the completion stream learns of the end,
        // with null if the stored Optional is empty.
        player.stop();
        completionSubject.onNext(uriSubject.getValue().orElse(null));
    }

    @Override
    public void onError(int errorCode) {
        // The error code is not kept, so subscribers only see STATE_ERROR with the current
        // position.
        stateSubject.onNext(buildState(PlaybackStateCompat.STATE_ERROR));
    }

    /**
     * Each builder below copies the latest state, then takes the position from the player and the
     * update time from elapsedRealtime; they differ only in whether the state code or the speed is
     * replaced.
     */
    @NonNull
    private PlaybackStateCompat currentState() {
        final PlaybackStateCompat currentState = stateSubject.getValue();
        return new PlaybackStateCompat.Builder(currentState)
            .setState(currentState.getState(), player.position(), currentState.getPlaybackSpeed(), SystemClock.elapsedRealtime())
            .build();
    }

    @NonNull
    private PlaybackStateCompat buildState(final int state) {
        final PlaybackStateCompat currentState = stateSubject.getValue();
        return new PlaybackStateCompat.Builder(currentState)
            .setState(state, player.position(), currentState.getPlaybackSpeed(), SystemClock.elapsedRealtime())
            .build();
    }

    @NonNull
    private PlaybackStateCompat buildStateWithSpeed(final float speed) {
        final PlaybackStateCompat currentState = stateSubject.getValue();
        return new PlaybackStateCompat.Builder(currentState)
            .setState(currentState.getState(), player.position(), speed, SystemClock.elapsedRealtime())
            .build();
    }
    
    /**
     * Because this is a BehaviorSubject, a new subscriber first receives the latest state,
     * starting with STATE_NONE.
     */
    @Override
    @NonNull
    public Observable<PlaybackStateCompat> state() {
        return stateSubject;
    }

    @Override
    @NonNull
    public Observable<Uri> completion() {
        return completionSubject;
    }

    @Override
    public void command(@NonNull final Command command) {
        commandSubject.onNext(command);
    }
}
