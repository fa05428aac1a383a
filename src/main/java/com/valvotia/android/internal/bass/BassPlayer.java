/*
 * Plays audio files through BASS, wrapping each decode stream in a BASS_FX tempo stream and
 * switching without a gap to a preloaded next stream. setDataSource builds the current tempo
 * channel and installs an end sync on it; setNextDataSource only opens a plain decode stream for
 * later. When the current channel ends, PlaybackEndSync wraps the queued stream, moves the end
 * sync to it, frees the old channel and starts playback, or notifies the completion listener when
 * nothing is queued. The constructor and release() pair with BassUtils.requireBass and
 * releaseBass, which share a reference count on the library.
 */
package com.valvotia.android.internal.bass;

import android.content.Context;
import android.text.TextUtils;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

public class BassPlayer {

    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    /**
     * Reused for every log line; buildLogMessage clears it first.
     */
    private StringBuilder logBuilder = new StringBuilder();
    private Context context;

    // Current stream, its end sync, and the stream to switch to when the current one ends
    private int channel;
    /**
     * End sync installed on the current channel; removed when that channel is freed.
     */
    private int syncHandle;
    /**
     * Queued decode stream, not yet tempo-wrapped; 0 means nothing is queued.
     */
    private int nextChannel;

    public BassPlayer(Context context) {
        // trace discards messages, but the string is still built.
        BassLog.trace(buildLogMessage("new instance"));

        this.context = context;
        // Increments the shared BASS reference count; release() must be called once to balance it.
        BassUtils.requireBass(context);
    }

    /**
     * Joins the parts after an identity prefix, so ("seek: ", 500) becomes e.g.
     * "BassPlayer@1a2b3c: seek: 500".
     */
    private String buildLogMessage(Object... objects) {
        logBuilder.setLength(0);

        logBuilder.append(this).append(": ");

        for (Object o : objects) {
            logBuilder.append(o);
        }
        return logBuilder.toString();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    public void setDataSource(String path) {
        BassLog.trace(buildLogMessage("setDataSource: path=", path));

        // The old channel is freed first, so an empty path or a failed open leaves the player not
        // ready with channel 0.
        freeChannel();

        if (TextUtils.isEmpty(path)) {
            return;
        }

        path = BassUtils.translatePath(context, path);
        // A decode-only stream is required as the source of a BASS_FX tempo stream.
        channel = BASS.BASS_StreamCreateFile(path, 0, 0, BASS.BASS_STREAM_DECODE);

        if (channel != 0) {
            // BASS_FX_FREESOURCE makes freeing the tempo stream also free the decode stream, so
            // freeChannel frees a single handle.
            channel = BASS_FX.BASS_FX_TempoCreate(channel, BASS_FX.BASS_FX_FREESOURCE);

            // The end sync drives the switch to the next stream or the completion callback.
            syncHandle = BASS.BASS_ChannelSetSync(channel, BASS.BASS_SYNC_END | BASS.BASS_SYNC_MIXTIME, 0, new PlaybackEndSync(), null);
            if (syncHandle == 0) {
                BassLog.error("BASS_ChannelSetSync|BASS_SYNC_END failed");
            }

            // A queued next stream is dropped only when the new current stream opened; on failure
            // it stays queued.
            freeNextChannel();

            BassLog.trace(buildLogMessage("mChannel=", channel));
        } else {
            // The listener receives the BASS error code; channel stays 0.
            notifyError(BASS.BASS_ErrorGetCode());

            BassLog.error(buildLogMessage("BASS_StreamCreateFile failed"));
        }
    }

    public void setNextDataSource(String path) {
        BassLog.trace(buildLogMessage("setNextDataSource: path=", path));

        // Replaces any stream already queued; the new one stays a plain decode stream until the
        // end sync wraps it.
        freeNextChannel();

        if (TextUtils.isEmpty(path)) {
            return;
        }

        path = BassUtils.translatePath(context, path);
        nextChannel = BASS.BASS_StreamCreateFile(path, 0, 0, BASS.BASS_STREAM_DECODE);

        if (nextChannel != 0) {
            BassLog.trace(buildLogMessage("mNextChannel=", nextChannel));
        } else {
            notifyError(BASS.BASS_ErrorGetCode());

            BassLog.error(buildLogMessage("BASS_StreamCreateFile failed"));
        }
    }

    // 音源の channel を free する
    // channel は 0 (NULL) を指すことになる
    private void freeChannel() {
        BassLog.trace(buildLogMessage("freeChannel: ", channel));

        if (channel != 0) {
            BASS.BASS_ChannelRemoveSync(channel, syncHandle);

            BASS.BASS_StreamFree(channel);
            channel = 0;
        }
    }

    private void freeNextChannel() {
        BassLog.trace(buildLogMessage("freeNextChannel: ", nextChannel));

        if (nextChannel != 0) {
            BASS.BASS_StreamFree(nextChannel);
            nextChannel = 0;
        }
    }

    public boolean isReady() {
        BassLog.trace(buildLogMessage("isReady: ", (channel != 0)));

        return channel != 0;
    }

    /**
     * Stops and frees both streams before dropping the library reference, because releaseBass
     * frees BASS once the count reaches zero.
     */
    public void release() {
        BassLog.trace(buildLogMessage("release"));

        stop();
        freeChannel();
        freeNextChannel();

        BassUtils.releaseBass();
    }

    public void start() {
        BassLog.trace(buildLogMessage("start"));

        // With restart false, playback resumes from the current position.
        if (!BASS.BASS_ChannelPlay(channel, false)) {
            BassLog.error(buildLogMessage("BASS_ChannelPlay failed"));
        }
    }

    public void stop() {
        BassLog.trace(buildLogMessage("stop"));

        if (!BASS.BASS_ChannelStop(channel)) {
            BassLog.error(buildLogMessage("BASS_ChannelStop failed"));
        }
    }

    public void pause() {
        BassLog.trace(buildLogMessage("pause"));

        if (!BASS.BASS_ChannelPause(channel)) {
            BassLog.error("BASS_ChannelPause failed");
        }
    }

    public long duration() {
        // Byte length converted to seconds, then to milliseconds with truncation: 3.2505 s gives
        // 3250.
        double durationSec = BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetLength(channel, BASS.BASS_POS_BYTE));
        long durationMillis = (long) (durationSec * 1000);
        BassLog.trace(buildLogMessage("duration: ", durationMillis));
        return durationMillis;
    }

    public long position() {
        // Same conversion as duration(), applied to the current byte position.
        double positionSec = BASS.BASS_ChannelBytes2Seconds(channel, BASS.BASS_ChannelGetPosition(channel, BASS.BASS_POS_BYTE));
        long positionMillis = (long) (positionSec * 1000);
        BassLog.trace(buildLogMessage("position: ", positionMillis));
        return positionMillis;
    }

    public long seek(long msec) {
        BassLog.trace(buildLogMessage("seek: ", msec));

        // The seek converts milliseconds to seconds and then to a byte position; the result of
        // BASS_ChannelSetPosition is ignored and the requested value is returned.
        double sec = msec / 1000.0;
        BASS.BASS_ChannelSetPosition(channel, BASS.BASS_ChannelSeconds2Bytes(channel, sec), BASS.BASS_POS_BYTE);

        return msec;
    }

    public void setVolume(float volume) {
        BassLog.trace(buildLogMessage("setVolume: ", volume));

        if (!BASS.BASS_ChannelSetAttribute(channel, BASS.BASS_ATTRIB_VOL, volume)) {
            BassLog.error(buildLogMessage("BASS_ChannelSetAttribute failed"));
        }
    }

    public void setTempo(float speed) {
        BassLog.trace(buildLogMessage("setTempo(): ", speed));
        // The value is passed unchanged as the BASS_FX tempo attribute of the current channel.
        BassUtils.setTempo(channel, speed);
    }

    public int getChannel() {
        BassLog.trace(buildLogMessage("getChannel: ", channel));
        return channel;
    }

    public void setChannel(int channel) {
        BassLog.trace(buildLogMessage("setChannel: ", channel));

        // Replaces the handle without freeing the old channel or moving the end sync.
        this.channel = channel;
    }

    // Called after switching to the next channel; currently does nothing
    private void onSwitchedChannel() {
    }


    /* OnCompletionListener */

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * Called from the end sync when no next stream is queued.
     */
    public void notifyCompleted() {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }


    /* OnErrorListener */

    public interface OnErrorListener {
        void onError(int errorCode);
    }

    /**
     * Called with a BASS error code when opening a stream fails.
     */
    public void notifyError(int errorCode) {
        if (errorListener != null) {
            errorListener.onError(errorCode);
        }
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Invoked by BASS when the current channel reaches its end; the sync is set with
     * BASS_SYNC_MIXTIME.
     */
    private class PlaybackEndSync implements BASS.SYNCPROC {
        @Override
        public void SYNCPROC(int handle, int channel, int data, Object user) {
            if (nextChannel != 0) {
                // The queued decode stream is wrapped here, so tempo and volume set on the old
                // channel are not carried over.
                nextChannel = BASS_FX.BASS_FX_TempoCreate(nextChannel, BASS_FX.BASS_FX_FREESOURCE);

                BASS.BASS_ChannelSetPosition(nextChannel, 0, BASS.BASS_POS_BYTE);
                // The new channel gets its own end sync so the chain continues or completes after
                // it.
                syncHandle = BASS.BASS_ChannelSetSync(nextChannel, BASS.BASS_SYNC_END | BASS.BASS_SYNC_MIXTIME, 0, new PlaybackEndSync(), null);
                if (syncHandle == 0) {
                    BassLog.error("BASS_ChannelSetSync|BASS_SYNC_END failed");
                }
                // Frees the finished tempo stream and, through FREESOURCE, its decode source.
                freeChannel();

                // The callback parameter shadows the field, so the outer instance is named
                // explicitly.
                BassPlayer.this.channel = nextChannel;
                nextChannel = 0;

                if (!BASS.BASS_ChannelPlay(BassPlayer.this.channel, false)) {
                    BassLog.error("BASS_ChannelPlay failed");
                }

                onSwitchedChannel();
            } else {
                notifyCompleted();
            }
        }
    }
}
