/*
 * Extends MediaPlayer to hand playback off to a next player even where setNextMediaPlayer is
 * absent, and to guard release after errors. The constructor probes for setNextMediaPlayer by
 * reflection. When the method is missing, the player installs itself as its own completion
 * listener and keeps the caller's listener and the next player, then starts the next player itself
 * on completion. Errors always pass through onError, which records that one occurred so that
 * release skips isPlaying and stop.
 */
package com.valvotia.android.media.support;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.support.annotation.Nullable;

public class MediaPlayerCompat extends MediaPlayer implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    private boolean               useCompletionFallback;
    @Nullable
    private MediaPlayer           nextPlayer;
    @Nullable
    private OnCompletionListener  completionListener;
    @Nullable
    private OnErrorListener       errorListener;
    private boolean               errorOccurred;
    
    public MediaPlayerCompat() {
        super();
        try {
            // Only the method's existence matters; NoSuchMethodException selects the fallback
            // path.
            MediaPlayer.class.getMethod("setNextMediaPlayer", MediaPlayer.class);
            useCompletionFallback = false;
        } catch (NoSuchMethodException exception) {
            useCompletionFallback = true;
            // In the fallback path completion must reach onCompletion below, so the caller's
            // listener is stored instead of registered.
            super.setOnCompletionListener(this);
        }
        super.setOnErrorListener(this);
    }
    
    @Override
    public void setNextMediaPlayer(@Nullable MediaPlayer next) {
        nextPlayer = next;
        // The field is kept in both modes, but onCompletion only uses it in the fallback path,
        // where it is registered as the listener.
        if (!useCompletionFallback)
            super.setNextMediaPlayer(next);
    }
    
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (useCompletionFallback) {
            completionListener = listener;
        } else {
            super.setOnCompletionListener(listener);
        }
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (nextPlayer != null) {
            // Blocks the thread delivering the completion callback for 50 ms before the next
            // player starts.
            SystemClock.sleep(50);
            nextPlayer.start();
        }
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }
    
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }
    
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        errorOccurred = true;
        // Returns false when no listener is set, leaving the error unhandled from the platform's
        // view.
        return errorListener != null && errorListener.onError(mp, what, extra);
    }
    
    @Override
    public void reset() {
        // Clearing the flag here ties it to errors since the last reset; release calls reset after
        // its check, so the flag is read before it is cleared.
        errorOccurred = false;
        super.reset();
    }
    
    @Override
    public void release() {
        // After an error the isPlaying and stop calls are skipped entirely.
        if (!errorOccurred && isPlaying())
            stop();
        reset();
        super.release();
    }
    
}
