/*
 * Tracks which lyric line matches the current playback position and tells registered listeners
 * when that line changes. Registering a callback starts a polling loop on the main looper. Each
 * pass reads the shared lyrics store and turns the player position plus an offset into a line
 * index. It notifies callbacks only when the index differs from the last one, then reschedules
 * itself 50 ms later. Callbacks and the helper itself are held through weak references, and
 * unregistering the last callback stops the loop.
 */
package com.valvotia.android.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.widget.MediaController;

import com.valvotia.android.sdk.model.Lyrics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaybackHelper {
    /**
     * Reported when there is no player, no lyrics, or the lyrics are of the PLAIN type.
     */
    public static final int NO_LINE = -1;

    @Nullable
    private MediaController.MediaPlayerControl mediaControl;

    @IntRange(from = NO_LINE)
    private int lineIndex = NO_LINE;

    /**
     * When true, a position that falls between line starts selects one line earlier (see
     * updateCurrentLine).
     */
    private boolean moderateTransition = true;

    /**
     * Added to the player position, which MediaPlayerControl reports in milliseconds; it may be
     * negative to shift lyrics earlier.
     */
    private int positionOffset = 0;

    public PlaybackHelper moderate(boolean on) {
        moderateTransition = on;
        return this;
    }

    public boolean getModerateTransition() {
        return moderateTransition;
    }

    @UiThread
    public PlaybackHelper player(@Nullable MediaController.MediaPlayerControl value) {
        mediaControl = value;
        return this;
    }

    @UiThread
    private long updateCurrentLine() {
        final TimedLyrics lyrics = Valvotia.getLyricsStore().get();
        // This local shadows the field and starts at NO_LINE, so any failed condition below
        // reports NO_LINE.
        int lineIndex = NO_LINE;
        if (mediaControl != null && lyrics != null && !lyrics.type.equals(Lyrics.Type.PLAIN)) {
            int position = this.currentPosition();

            // Lyrics without karaoke timing are searched against their visible lines, and other
            // lyrics against all lines.
            int index = TimedTextUtils.findTextIndex(lyrics.texts, lyrics.lacksKaraoke ? lyrics.visibleLines : lyrics.lines, position);
            // A negative result -k-1 becomes k, minus one when moderation is on, and the result is
            // clamped at 0. For example, index -4 gives 3, or 2 with moderation, while -1 with
            // moderation gives max(0, -1) = 0.
            lineIndex = Math.max(0, index < 0 ? -index - 1 - (moderateTransition ? 1 : 0) : index);
        }

        // Listeners hear only real changes, not every 50 ms tick; the field is updated before
        // notifying.
        if (this.lineIndex != lineIndex) {
            this.lineIndex = lineIndex;
            notifyLineChange(lineIndex);
        }

        // delay in milliseconds until the next update
        return 50;
    }

    public void setPlaybackPositionOffset(int positionOffset) {
        Log.d("PlaybackHelper", "setPlaybackPositionOffset: " + positionOffset);

        this.positionOffset = positionOffset;
    }

    public int getPlaybackPositionOffset() {
        return positionOffset;
    }

    private int currentPosition() {
        // The sum is clamped at 0 so a negative offset early in a track never produces a negative
        // position; with no player, the position is just the offset, clamped.
        return Math.max(0, (mediaControl == null ? 0 : mediaControl.getCurrentPosition()) + positionOffset);
    }

    @UiThread
    private void notifyLineChange(int lineIndex) {
        // Callbacks that have been garbage collected are pruned while iterating, through the
        // iterator so the list is not modified under it.
        Iterator<WeakReference<Callback>> i = callbacks.iterator();
        while (i.hasNext()) {
            Callback cb = i.next().get();
            if (cb == null) {
                i.remove();
                continue;
            }
            cb.onLineChange(lineIndex);
        }
    }

    private final List<WeakReference<Callback>> callbacks = new ArrayList<>();

    @UiThread
    public void registerCallback(@NonNull Callback cb) {
        // Registering the same callback twice adds a second reference, so it is notified twice per
        // change. The zero-delay schedule runs an update right away and restarts the loop if it
        // was stopped.
        callbacks.add(new WeakReference<>(cb));
        scheduleUpdate(0L);
    }

    @UiThread
    public void unregisterCallback(@NonNull Callback cb) {
        System.err.println("unregister: " + cb);
        // Every reference to cb is removed, including duplicates, along with any collected entries
        // found on the way.
        Iterator<WeakReference<Callback>> i = callbacks.iterator();
        while (i.hasNext()) {
            Callback check = i.next().get();
            if (check == null) {
                i.remove();
                continue;
            }
            if (check == cb) {
                i.remove();
            }
        }
        if (callbacks.size() == 0) {
            stopUpdates();
        }
    }

    private void scheduleUpdate(long delay) {
        // Obtaining the message before removing pending ones, then sending it, leaves at most one
        // MSG_UPDATE queued at any time.
        Message msg = handler.obtainMessage(PlaybackHandler.MSG_UPDATE);
        handler.removeMessages(PlaybackHandler.MSG_UPDATE);
        handler.sendMessageDelayed(msg, delay);
    }

    private void stopUpdates() {
        handler.removeMessages(PlaybackHandler.MSG_UPDATE);
    }

    public interface Callback {
        @UiThread
        void onLineChange(int lineIndex);
    }

    private final PlaybackHelper.PlaybackHandler handler = new PlaybackHelper.PlaybackHandler(this);

    /**
     * The handler is static and holds its owner weakly so queued messages do not keep the helper
     * alive; once the helper is collected, messages are dropped.
     */
    static final class PlaybackHandler extends Handler {
        private static final int MSG_UPDATE = 1;

        @NonNull
        final WeakReference<PlaybackHelper> owner;

        PlaybackHandler(@NonNull PlaybackHelper helper) {
            // Bound to the main looper, so updates and onLineChange callbacks always run on the UI
            // thread.
            super(Looper.getMainLooper());
            this.owner = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            PlaybackHelper helper = owner.get();
            if (helper == null) {
                return;
            }
            switch (msg.what) {
                case MSG_UPDATE: {
                    // The update returns the next delay and is rescheduled with it, which keeps
                    // the loop running until stopUpdates removes the message.
                    helper.scheduleUpdate(helper.updateCurrentLine());
                    break;
                }
            }
        }
    }
}
