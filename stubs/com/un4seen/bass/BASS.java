/*
 * Stand-in for the BASS audio library (un4seen.com), whose native build no registry serves. It
 * makes no sound. A stream's length comes from the audio file's header (read by the JDK's
 * javax.sound.sampled: WAV, AIFF, AU), counted in bytes of 16-bit samples at the file's rate and
 * channels. A playing channel's position follows android.os.SystemClock at the tempo set through
 * BASS_FX, so tests move it by moving the clock; an END sync runs on the main looper when the
 * position reaches the end. A failing call returns 0, false or -1 and leaves its code for
 * BASS_ErrorGetCode. Only the members the project calls are here.
 */
package com.un4seen.bass;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Every call keeps its state in static fields under the class lock, and each outcome sets the code
 * that BASS_ErrorGetCode returns; the clock-driven position of Channel and the delayed END task
 * take the place of real playback.
 */
public class BASS {
    public static final int BASS_OK = 0;
    public static final int BASS_ERROR_FILEOPEN = 2;
    public static final int BASS_ERROR_HANDLE = 5;
    public static final int BASS_ERROR_POSITION = 7;
    public static final int BASS_ERROR_INIT = 8;
    public static final int BASS_ERROR_ALREADY = 14;
    public static final int BASS_ERROR_ILLTYPE = 19;
    public static final int BASS_ERROR_ILLPARAM = 20;
    public static final int BASS_ERROR_NOPLAY = 24;
    public static final int BASS_ERROR_DECODE = 38;
    public static final int BASS_ERROR_FILEFORM = 41;

    public static final int BASS_POS_BYTE = 0;
    public static final int BASS_STREAM_DECODE = 0x200000;
    public static final int BASS_SYNC_END = 2;
    public static final int BASS_SYNC_MIXTIME = 0x40000000;
    public static final int BASS_ATTRIB_VOL = 2;
    public static final int BASS_CONFIG_BUFFER = 0;
    public static final int BASS_CONFIG_UPDATEPERIOD = 1;
    public static final int BASS_CONFIG_DEV_BUFFER = 27;

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    public static class BASS_INFO {
        public int hwsize, hwfree, freesam, free3d, minrate, maxrate;
        public boolean eax;
        public int minbuf, dsver, latency, speakers, freq;
    }

    private static final class Sync {
        final SYNCPROC proc;
        final Object user;

        Sync(SYNCPROC proc, Object user) {
            this.proc = proc;
            this.user = user;
        }
    }

    private static final class Channel {
        final int handle;
        long length;
        double bytesPerSecond;
        int block;
        boolean decode;
        int source;
        boolean freeSource;
        boolean tempoStream;
        float tempo;
        long position;
        long since;
        boolean playing;
        final Map<Integer, Sync> syncs = new LinkedHashMap<>();
        Runnable endTask;

        Channel(int handle) {
            this.handle = handle;
        }

        long position() {
            if (!playing) {
                return position;
            }
            double played = (SystemClock.elapsedRealtime() - since) / 1000.0 * bytesPerSecond * (1 + tempo / 100.0);
            return Math.min(length, position + (long) played / block * block);
        }

        void rebase() {
            position = position();
            since = SystemClock.elapsedRealtime();
        }
    }

    private static final Map<Integer, Channel> channels = new HashMap<>();
    private static int nextHandle = 1;
    private static int nextSync = 1;
    private static boolean initialized;
    private static int initFreq;
    private static int error;

    public static synchronized int BASS_ErrorGetCode() {
        return error;
    }

    private static boolean fail(int code) {
        error = code;
        return false;
    }

    private static boolean ok() {
        error = BASS_OK;
        return true;
    }

    /**
     * Device and flags are ignored and only freq is kept, unlike real BASS, which opens the chosen
     * output device and can fail on it.
     */
    public static synchronized boolean BASS_Init(int device, int freq, int flags) {
        if (initialized) {
            return fail(BASS_ERROR_ALREADY);
        }
        initialized = true;
        initFreq = freq;
        return ok();
    }

    public static synchronized boolean BASS_Free() {
        if (!initialized) {
            return fail(BASS_ERROR_INIT);
        }
        for (Channel channel : new ArrayList<>(channels.values())) {
            free(channel);
        }
        initialized = false;
        return ok();
    }

    /**
     * Only the three rate fields and a fixed two speakers are filled, unlike real BASS, which
     * fills every field of BASS_INFO from the device.
     */
    public static synchronized boolean BASS_GetInfo(BASS_INFO info) {
        if (!initialized) {
            return fail(BASS_ERROR_INIT);
        }
        info.freq = initFreq;
        info.minrate = initFreq;
        info.maxrate = initFreq;
        info.speakers = 2;
        return ok();
    }

    /**
     * Fixed numbers are returned whatever was set, unlike real BASS, which returns the option's
     * current value.
     */
    public static synchronized int BASS_GetConfig(int option) {
        switch (option) {
            case BASS_CONFIG_BUFFER:
                ok();
                return 500;
            case BASS_CONFIG_UPDATEPERIOD:
                ok();
                return 100;
            case BASS_CONFIG_DEV_BUFFER:
                ok();
                return 30;
            default:
                fail(BASS_ERROR_ILLPARAM);
                return -1;
        }
    }

    /**
     * No add-ons exist here, so every file is refused as not being a plugin.
     */
    public static synchronized int BASS_PluginLoad(String file, int flags) {
        fail(new File(file).canRead() ? BASS_ERROR_FILEFORM : BASS_ERROR_FILEOPEN);
        return 0;
    }

    public static synchronized boolean BASS_PluginFree(int handle) {
        return handle == 0 ? ok() : fail(BASS_ERROR_HANDLE);
    }

    /**
     * Offset, length and every flag except BASS_STREAM_DECODE are ignored, so the whole file is
     * always opened from its start, unlike real BASS, which begins at offset and honours the
     * flags.
     */
    public static synchronized int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        if (!initialized) {
            fail(BASS_ERROR_INIT);
            return 0;
        }
        AudioFileFormat format;
        try {
            format = AudioSystem.getAudioFileFormat(new File(file));
        } catch (UnsupportedAudioFileException e) {
            fail(BASS_ERROR_FILEFORM);
            return 0;
        } catch (Exception e) {
            fail(BASS_ERROR_FILEOPEN);
            return 0;
        }
        if (format.getFrameLength() == AudioSystem.NOT_SPECIFIED) {
            fail(BASS_ERROR_FILEFORM);
            return 0;
        }
        Channel channel = new Channel(nextHandle++);
        channel.block = 2 * format.getFormat().getChannels();
        channel.bytesPerSecond = format.getFormat().getFrameRate() * channel.block;
        channel.length = (long) format.getFrameLength() * channel.block;
        channel.decode = (flags & BASS_STREAM_DECODE) != 0;
        channels.put(channel.handle, channel);
        ok();
        return channel.handle;
    }

    /**
     * BASS_FX_TempoCreate: wraps a decoding channel in a tempo stream of the same length.
     */
    static synchronized int tempoCreate(int handle, int flags, int freeSourceFlag) {
        Channel source = channels.get(handle);
        if (source == null) {
            fail(BASS_ERROR_HANDLE);
            return 0;
        }
        if (!source.decode) {
            fail(BASS_ERROR_DECODE);
            return 0;
        }
        Channel channel = new Channel(nextHandle++);
        channel.block = source.block;
        channel.bytesPerSecond = source.bytesPerSecond;
        channel.length = source.length;
        channel.position = source.position;
        channel.decode = (flags & BASS_STREAM_DECODE) != 0;
        channel.source = handle;
        channel.freeSource = (flags & freeSourceFlag) != 0;
        channel.tempoStream = true;
        channels.put(channel.handle, channel);
        ok();
        return channel.handle;
    }

    public static synchronized boolean BASS_StreamFree(int handle) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        free(channel);
        return ok();
    }

    private static void free(Channel channel) {
        cancelEnd(channel);
        channels.remove(channel.handle);
        Channel source = channels.get(channel.source);
        if (channel.freeSource && source != null) {
            free(source);
        }
    }

    public static synchronized boolean BASS_ChannelPlay(int handle, boolean restart) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        if (channel.decode) {
            return fail(BASS_ERROR_DECODE);
        }
        channel.rebase();
        if (restart) {
            channel.position = 0;
        }
        channel.playing = true;
        scheduleEnd(channel);
        return ok();
    }

    public static synchronized boolean BASS_ChannelStop(int handle) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        channel.rebase();
        channel.playing = false;
        cancelEnd(channel);
        return ok();
    }

    public static synchronized boolean BASS_ChannelPause(int handle) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        if (!channel.playing) {
            return fail(BASS_ERROR_NOPLAY);
        }
        return BASS_ChannelStop(handle);
    }

    public static synchronized long BASS_ChannelGetLength(int handle, int mode) {
        Channel channel = channels.get(handle);
        if (channel == null || mode != BASS_POS_BYTE) {
            fail(channel == null ? BASS_ERROR_HANDLE : BASS_ERROR_ILLTYPE);
            return -1;
        }
        ok();
        return channel.length;
    }

    public static synchronized long BASS_ChannelGetPosition(int handle, int mode) {
        Channel channel = channels.get(handle);
        if (channel == null || mode != BASS_POS_BYTE) {
            fail(channel == null ? BASS_ERROR_HANDLE : BASS_ERROR_ILLTYPE);
            return -1;
        }
        ok();
        return channel.position();
    }

    public static synchronized boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        if (mode != BASS_POS_BYTE) {
            return fail(BASS_ERROR_ILLTYPE);
        }
        if (pos < 0 || pos > channel.length) {
            return fail(BASS_ERROR_POSITION);
        }
        channel.position = pos / channel.block * channel.block;
        channel.since = SystemClock.elapsedRealtime();
        scheduleEnd(channel);
        return ok();
    }

    public static synchronized double BASS_ChannelBytes2Seconds(int handle, long pos) {
        Channel channel = channels.get(handle);
        if (channel == null || pos < 0) {
            fail(channel == null ? BASS_ERROR_HANDLE : BASS_ERROR_ILLPARAM);
            return -1;
        }
        ok();
        return pos / channel.bytesPerSecond;
    }

    public static synchronized long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        Channel channel = channels.get(handle);
        if (channel == null || pos < 0) {
            fail(channel == null ? BASS_ERROR_HANDLE : BASS_ERROR_ILLPARAM);
            return -1;
        }
        ok();
        return (long) (pos * channel.bytesPerSecond) / channel.block * channel.block;
    }

    public static synchronized boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        if (attrib == BASS_ATTRIB_VOL) {
            // taken and dropped: the stand-in makes no sound
        } else if (attrib == BASS_FX.BASS_ATTRIB_TEMPO && channel.tempoStream) {
            channel.rebase();
            channel.tempo = value;
            scheduleEnd(channel);
        } else {
            return fail(BASS_ERROR_ILLTYPE);
        }
        return ok();
    }

    /**
     * Only END syncs exist here; BASS_SYNC_MIXTIME is accepted and changes nothing.
     */
    public static synchronized int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        Channel channel = channels.get(handle);
        if (channel == null) {
            fail(BASS_ERROR_HANDLE);
            return 0;
        }
        if ((type & ~BASS_SYNC_MIXTIME) != BASS_SYNC_END) {
            fail(BASS_ERROR_ILLTYPE);
            return 0;
        }
        int sync = nextSync++;
        channel.syncs.put(sync, new Sync(proc, user));
        scheduleEnd(channel);
        ok();
        return sync;
    }

    public static synchronized boolean BASS_ChannelRemoveSync(int handle, int sync) {
        Channel channel = channels.get(handle);
        if (channel == null || channel.syncs.remove(sync) == null) {
            return fail(BASS_ERROR_HANDLE);
        }
        return ok();
    }

    /** The posted task stays queued; ended() then finds it is no longer the channel's and does nothing. */
    private static void cancelEnd(Channel channel) {
        channel.endTask = null;
    }

    private static void scheduleEnd(final Channel channel) {
        cancelEnd(channel);
        if (!channel.playing) {
            return;
        }
        double rest = (channel.length - channel.position()) / channel.bytesPerSecond / (1 + channel.tempo / 100.0);
        channel.endTask = new Runnable() {
            @Override
            public void run() {
                ended(channel, this);
            }
        };
        new Handler(Looper.getMainLooper()).postDelayed(channel.endTask, (long) Math.ceil(rest * 1000));
    }

    private static void ended(Channel channel, Runnable task) {
        List<Map.Entry<Integer, Sync>> syncs;
        synchronized (BASS.class) {
            // a task that was cancelled or replaced is still queued, and ends nothing
            if (channel.endTask != task || channels.get(channel.handle) != channel) {
                return;
            }
            channel.endTask = null;
            channel.position = channel.length;
            channel.playing = false;
            syncs = new ArrayList<>(channel.syncs.entrySet());
        }
        for (Map.Entry<Integer, Sync> sync : syncs) {
            sync.getValue().proc.SYNCPROC(sync.getKey(), channel.handle, 0, sync.getValue().user);
        }
    }
}
