/*
 * Wraps a MediaPlayerCompat and mirrors the platform player's lifecycle in an int state field,
 * checking each call against the states where it is allowed. A call made in a disallowed state is
 * logged and skipped, or answered with -1 or false for getters, instead of reaching the player;
 * mutators return this for chaining. State changes only through setState, which notifies an
 * optional listener on each real change. The wrapper registers itself as the player's completion,
 * error and seek listener and re-dispatches those events to its own interfaces, passing itself.
 * Calls follow the platform order: setDataSource, prepare, start, then pause, stop or reset, and
 * release last.
 */
package com.valvotia.android.media.support;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;

public class SimpleMediaPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener {
    /**
     * Returned by getCurrentPosition in PREPARING, ERROR and END.
     */
    public static final int                    NO_POSITION     = -1;
    /**
     * Returned by getDuration in IDLE, INITIALIZED, PREPARING, ERROR and END, where no duration is
     * read.
     */
    public static final int                    NO_DURATION     = -1;
    /**
     * Starts at IDLE, like a new platform player.
     */
    @State
    private int                                state           = State.IDLE;
    /**
     * Assigned only in the constructor, so the identity checks in the callbacks pick out events
     * that come from this player.
     */
    @NonNull
    private MediaPlayerCompat                  player;
    @Nullable
    private OnCompletionListener               completionListener;
    @Nullable
    private OnErrorListener                    errorListener;
    @Nullable
    private OnSeekCompleteListener             seekCompleteListener;
    @Nullable
    private OnStateChangedListener             stateListener;
    
    public SimpleMediaPlayer() {
        super();
        player = new MediaPlayerCompat();
        // Goes through MediaPlayerCompat's override, which in its fallback mode stores this
        // listener rather than registering it.
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(this);
    }
    
    /* state */
    
    @State
    public int getState() {
        return state;
    }
    
    /**
     * Only a real change is logged and reported, so setting the same state twice fires the
     * listener once.
     */
    private void setState(@State int state) {
        if (this.state != state) {
            this.state = state;
            Log.d("SimpleMediaPlayer", "state: " + this.state);
            if (stateListener != null)
                stateListener.onStateChanged(this, this.state);
        }
    }
    
    /* interfaces */
    
    @NonNull
    public SimpleMediaPlayer release() {
        // Listeners are cleared before the state moves to END, so the state listener is not told
        // about END. After this no state-checked method is accepted, because END is outside every
        // allowed set.
        Log.d("SimpleMediaPlayer", "release()");
        player.release();
        completionListener = null;
        errorListener = null;
        seekCompleteListener = null;
        stateListener = null;
        setState(State.END);
        return this;
    }
    
    /**
     * Allowed from every state except PREPARING and END; on success the player is reset and the
     * state becomes IDLE.
     */
    @NonNull
    public SimpleMediaPlayer reset() {
        Log.d("SimpleMediaPlayer", "reset()");
        if (state != State.IDLE &&
            state != State.INITIALIZED &&
            state != State.PREPARED &&
            state != State.STARTED &&
            state != State.PAUSED &&
            state != State.STOPPED &&
            state != State.PLAYBACK_COMPLETED &&
            state != State.ERROR) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            player.reset();
            setState(State.IDLE);
        }
        return this;
    }
    
    /**
     * Allowed from PREPARED, STARTED, STOPPED, PAUSED and PLAYBACK_COMPLETED. Afterwards prepare
     * is needed before start, because start does not accept STOPPED.
     */
    @NonNull
    public SimpleMediaPlayer stop() {
        Log.d("SimpleMediaPlayer", "stop()");
        if (state != State.PREPARED &&
            state != State.STARTED &&
            state != State.STOPPED &&
            state != State.PAUSED &&
            state != State.PLAYBACK_COMPLETED) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            player.stop();
            setState(State.STOPPED);
        }
        return this;
    }
    
    /**
     * Resets first, so a source can be set from any state that reset accepts. For example, from
     * PAUSED the reset lands in IDLE and the source is set. From PREPARING reset refuses, the
     * state stays PREPARING and this call is skipped. If the player throws, the state stays IDLE.
     */
    @NonNull
    public SimpleMediaPlayer setDataSource(@NonNull Context context, @NonNull Uri uri)
        throws IOException, IllegalArgumentException, SecurityException {
        reset();
        Log.d("SimpleMediaPlayer", "setDataSource()");
        if (state == State.IDLE) {
            player.setDataSource(context, uri);
            setState(State.INITIALIZED);
        } else {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        }
        return this;
    }
    
    /**
     * Synchronous prepare from INITIALIZED or STOPPED; an IOException from the player propagates
     * and leaves the state unchanged.
     */
    @NonNull
    public SimpleMediaPlayer prepare() throws IOException {
        Log.d("SimpleMediaPlayer", "prepare()");
        if (state != State.INITIALIZED &&
            state != State.STOPPED) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            player.prepare();
            setState(State.PREPARED);
        }
        return this;
    }
    
    /**
     * Asynchronous prepare: the state becomes PREPARING at once and moves to PREPARED in
     * notifyPrepared when the player reports back. A null listener is allowed.
     */
    @NonNull
    public SimpleMediaPlayer prepare(@Nullable OnPreparedListener l) {
        if (state != State.INITIALIZED &&
            state != State.STOPPED) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            // Installed before prepareAsync so that the adapter is in place before the player can
            // report.
            player.setOnPreparedListener(PreparedListenerAdapter.create(this, l));
            player.prepareAsync();
            setState(State.PREPARING);
        }
        return this;
    }
    
    /**
     * Called by PreparedListenerAdapter. It sets PREPARED, removes the one-shot prepared listener,
     * and then forwards to the caller's listener only when the reporting player is this wrapper's
     * player.
     */
    void notifyPrepared(OnPreparedListener listener, MediaPlayer player) {
        setState(State.PREPARED);
        this.player.setOnPreparedListener(null);
        if (listener != null && this.player == player)
            listener.onPrepared(this);
    }
    
    /**
     * Allowed from PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETED, so a completed track can be
     * started again without a new prepare.
     */
    @NonNull
    public SimpleMediaPlayer start() {
        Log.d("SimpleMediaPlayer", "start()");
        if (state != State.PREPARED &&
            state != State.STARTED &&
            state != State.PAUSED &&
            state != State.PLAYBACK_COMPLETED) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            player.start();
            setState(State.STARTED);
        }
        return this;
    }
    
    /**
     * Allowed from STARTED, PAUSED and PLAYBACK_COMPLETED; in PAUSED the player is called again
     * and the state stays the same.
     */
    @NonNull
    public SimpleMediaPlayer pause() {
        Log.d("SimpleMediaPlayer", "pause()");
        if (state != State.STARTED &&
            state != State.PAUSED &&
            state != State.PLAYBACK_COMPLETED) {
            Log.d("SimpleMediaPlayer", "invalid state: " + state);
        } else {
            player.pause();
            setState(State.PAUSED);
        }
        return this;
    }
    
    /**
     * Returns false without asking the player in PREPARING, ERROR and END; otherwise returns the
     * player's own answer.
     */
    public boolean isPlaying() {
        return (state == State.IDLE ||
                state == State.INITIALIZED ||
                state == State.PREPARED ||
                state == State.STARTED ||
                state == State.PAUSED ||
                state == State.STOPPED ||
                state == State.PLAYBACK_COMPLETED) ? player.isPlaying() : false;
    }
    
    /**
     * Reads the player except in PREPARING, ERROR and END, which give NO_POSITION.
     */
    public int getCurrentPosition() {
        return (state == State.IDLE ||
                state == State.INITIALIZED ||
                state == State.PREPARED ||
                state == State.STARTED ||
                state == State.PAUSED ||
                state == State.STOPPED ||
                state == State.PLAYBACK_COMPLETED) ? player.getCurrentPosition() : NO_POSITION;
    }
    
    public int getDuration() {
        return (state == State.PREPARED ||
                state == State.STARTED ||
                state == State.PAUSED ||
                state == State.STOPPED ||
                state == State.PLAYBACK_COMPLETED) ? player.getDuration() : NO_DURATION;
    }
    
    /**
     * Ignored without a log outside PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETED. The state
     * never changes here; the result arrives later through onSeekComplete.
     */
    @NonNull
    public SimpleMediaPlayer seekTo(int position) {
        if (state == State.PREPARED ||
            state == State.STARTED ||
            state == State.PAUSED ||
            state == State.PLAYBACK_COMPLETED)
            player.seekTo(position);
        return this;
    }
    
    /**
     * Not state-checked, unlike most methods here.
     */
    public int getAudioSessionId() {
        return player.getAudioSessionId();
    }
    
    /**
     * Applied only in IDLE. Because setDataSource leaves IDLE straight away, this call must come
     * before it; in other states it is ignored silently.
     */
    @NonNull
    public SimpleMediaPlayer setAudioSessionId(int sessionId) {
        if (state == State.IDLE)
            player.setAudioSessionId(sessionId);
        return this;
    }
    
    /**
     * Applied in every state except PREPARING, ERROR and END; in those it is ignored silently.
     */
    @NonNull
    public SimpleMediaPlayer setAudioStreamType(int streamType) {
        if (state == State.IDLE ||
                state == State.INITIALIZED ||
                state == State.PREPARED ||
                state == State.STARTED ||
                state == State.PAUSED ||
                state == State.STOPPED ||
                state == State.PLAYBACK_COMPLETED) {
            player.setAudioStreamType(streamType);
        }
        return this;
    }
    
    /**
     * Ignored in PREPARING, ERROR and END; each channel is annotated to take values from 0.0 to
     * 1.0.
     */
    @NonNull
    public SimpleMediaPlayer setVolume(@FloatRange(from = 0.0, to = 1.0) float left, @FloatRange(from = 0.0, to = 1.0) float right) {
        if (state == State.IDLE ||
                state == State.INITIALIZED ||
                state == State.STOPPED ||
                state == State.PREPARED ||
                state == State.STARTED ||
                state == State.PAUSED ||
                state == State.PLAYBACK_COMPLETED) {
            player.setVolume(left, right);
        }
        return this;
    }
    
    /**
     * Passed through in any state, with no check.
     */
    @NonNull
    public SimpleMediaPlayer setWakeMode(@NonNull Context context, int mode) {
        player.setWakeMode(context, mode);
        return this;
    }
    
    /* listeners */
    
    @NonNull
    public SimpleMediaPlayer setOnCompletionListener(@Nullable OnCompletionListener listener) {
        // Stored here only; the player reports completion to this wrapper, which forwards it.
        this.completionListener = listener;
        return this;
    }
    
    /**
     * Sets PLAYBACK_COMPLETED before notifying, so the listener already sees the new state; events
     * from any other MediaPlayer are ignored.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == player)
            setState(State.PLAYBACK_COMPLETED);
        if (mp == player && completionListener != null)
            completionListener.onCompletion(this);
    }
    
    @NonNull
    public SimpleMediaPlayer setOnErrorListener(@Nullable OnErrorListener listener) {
        errorListener = listener;
        return this;
    }
    
    /**
     * Moves to ERROR before asking the listener. Its answer goes back to the platform as whether
     * the error was handled, and false is returned when no listener is set. From ERROR, reset
     * (directly or through setDataSource) and release are accepted.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == player)
            setState(State.ERROR);
        return mp == player && errorListener != null && errorListener.onError(this, what, extra);
    }
    
    @NonNull
    public SimpleMediaPlayer setOnSeekCompleteListener(@Nullable OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
        return this;
    }
    
    /**
     * Forwards only events from this wrapper's player, and only when a listener is set.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mp == player && seekCompleteListener != null)
            seekCompleteListener.onSeekComplete(this);
    }
    
    /**
     * Replaces any earlier listener; null stops state reports.
     */
    @NonNull
    public SimpleMediaPlayer setOnStateChangedListener(@Nullable OnStateChangedListener l) {
        stateListener = l;
        return this;
    }
    
    /* states */
    
    public @interface State {
        /**
         * Codes run from 0 to 9. PREPARING marks a pending prepare(listener) until notifyPrepared
         * runs.
         */
        int IDLE                  = 0;
        
        int INITIALIZED           = 1;
        
        int PREPARING             = 2;
        
        int PREPARED              = 3;
        
        int STARTED               = 4;
        
        int PAUSED                = 5;
        
        int STOPPED               = 6;
        
        int PLAYBACK_COMPLETED    = 7;
        
        /**
         * Entered from the player's error callback in any state.
         */
        int ERROR                 = 8;
        
        /**
         * Set only by release, and no state-checked method leaves it.
         */
        int END                   = 9;
    }
    
    /* listener interfaces */
    
    public interface OnCompletionListener {
        void onCompletion(@NonNull SimpleMediaPlayer player);
    }
    
    public interface OnErrorListener {
        /**
         * Return true if the error was handled; the value is passed back through the wrapper to
         * the platform player.
         */
        boolean onError(@NonNull SimpleMediaPlayer player, int what, int extra);
    }
    
    public interface OnPreparedListener {
        /**
         * Called after the state is already PREPARED.
         */
        void onPrepared(SimpleMediaPlayer player);
    }
    
    public interface OnSeekCompleteListener {
        void onSeekComplete(@NonNull SimpleMediaPlayer player);
    }
    
    public interface OnStateChangedListener {
        /**
         * Receives the new state only when it differs from the old one.
         */
        void onStateChanged(@NonNull SimpleMediaPlayer player, @State int state);
    }
    
}
