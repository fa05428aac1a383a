/*
 * Static helpers around the BASS library shared by all players. requireBass and releaseBass keep a
 * reference count so BASS is initialised by the first user and freed when the last one releases;
 * the first initialisation also logs device info and configuration and loads plugins from the
 * app's native library folder. The rest are stateless conversions: time to bytes, FFT bin to
 * frequency and back, fixed point to float, int to binary string, and content URI to file path.
 */
package com.valvotia.android.internal.bass;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASS_FX;

import java.io.File;

public class BassUtils {

    public static final int DEFAULT_DEVICE = -1;
    public static final int CHANNEL_STEREO = 2;
    /**
     * Native output rate of the music stream, read once when the class loads and used to
     * initialise BASS.
     */
    public static final int SAMPLE_RATE = AudioTrack.getNativeOutputSampleRate(AudioManager.STREAM_MUSIC);

    /**
     * Number of requireBass calls not yet balanced by releaseBass.
     */
    private static int initCount;
    /**
     * Whether BASS_Init succeeded in the current counting cycle; gates BASS_Free.
     */
    private static boolean bassInitialized;
    private static BASS.BASS_INFO bassInfo = new BASS.BASS_INFO();
    private static BASS_CONFIG configInfo = new BASS_CONFIG();
    private static final StringBuilder infoBuilder = new StringBuilder();

    private BassUtils() {
    }

    public static synchronized void releaseBass() {
        // Example: two players raise the count to 2; the first release leaves 1 and frees nothing,
        // the second reaches 0 and frees BASS.
        --initCount;
        if (initCount == 0 && bassInitialized) {
            BASS.BASS_Free();
            BASS.BASS_PluginFree(0);
            bassInitialized = false;
            BassLog.info("BASS Finished");
        }
    }

    public static synchronized void requireBass(Context context) {
        // Only the first requester initialises; later calls just count.
        if (initCount++ == 0) {
            BassLog.info("Android music stream sample rate: " + SAMPLE_RATE);

            // A failed init still counts, so no retry happens until the count returns to zero.
            bassInitialized = BASS.BASS_Init(DEFAULT_DEVICE, SAMPLE_RATE, 2048);

            if (bassInitialized) {
                BassLog.info("BASS Started");

                logInfo();
                logConfig();
                loadPlugins(context);
            } else {
                BassLog.wtf("BASS Not Available");
            }
        }
    }

    private static int getMinBufferMillis() {
        int AndroidMinBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        BassLog.info("Android minbuf: " + AndroidMinBuffer + " bytes");

        // Byte count halved, then scaled to milliseconds and rounded up: 3840 bytes at 48000 Hz
        // give 1920 * 1000 / 48000 = 40 ms.
        return (int) Math.ceil(AndroidMinBuffer / 2.0f * 1000 / SAMPLE_RATE);
    }

    private static void logConfig() {
        int MinBufMs = getMinBufferMillis();

        if (MinBufMs < bassInfo.latency + bassInfo.minbuf / 2) {
        }

        // Reads the current buffer, device buffer and update period settings for logging.
        configInfo.bufferLength = BASS.BASS_GetConfig(BASS.BASS_CONFIG_BUFFER);
        configInfo.devBufferLength = BASS.BASS_GetConfig(BASS.BASS_CONFIG_DEV_BUFFER);
        configInfo.updatePeriod = BASS.BASS_GetConfig(BASS.BASS_CONFIG_UPDATEPERIOD);

        BassLog.info("BASS_CONFIG");
        BassLog.info("buffer: " + configInfo.bufferLength);
        BassLog.info("devbuf: " + configInfo.devBufferLength);
        BassLog.info("period: " + configInfo.updatePeriod);
    }

    private static void logInfo() {
        // Fills the shared bassInfo, which getBassInfo later returns.
        BASS.BASS_GetInfo(bassInfo);

        infoBuilder.setLength(0);

        infoBuilder.append("BASS_INFO")
                .append("\nhwsize  : ").append(bassInfo.hwsize)
                .append("\nhwfree  : ").append(bassInfo.hwfree)
                .append("\nfreesam : ").append(bassInfo.freesam)
                .append("\nfree3d  : ").append(bassInfo.free3d)
                .append("\nminrate : ").append(bassInfo.minrate)
                .append("\nmaxrate : ").append(bassInfo.maxrate)
                .append("\neax     : ").append(bassInfo.eax)
                .append("\nminbuf  : ").append(bassInfo.minbuf)
                .append("\ndsver   : ").append(bassInfo.dsver)
                .append("\nlatency : ").append(bassInfo.latency)
                .append("\nspeakers: ").append(bassInfo.speakers)
                .append("\nfreq    : ").append(bassInfo.freq);

        BassLog.info(infoBuilder.toString());
    }

    private static void loadPlugins(Context context) {
        String libraryDir = context.getApplicationInfo().nativeLibraryDir;
        // A host that gives the app no native library folder (Robolectric) has no plugins to load.
        String[] libs = libraryDir == null ? new String[0] : new File(libraryDir).list();

        infoBuilder.setLength(0);

        // Every file is offered to BASS as a plugin; those that fail return 0 and are left out of
        // the list.
        for (String lib : libs) {
            int handle = BASS.BASS_PluginLoad(libraryDir + "/" + lib, 0);
            if (handle != 0) {
                infoBuilder.append(lib).append("\n");
            }
        }

        if (infoBuilder.length() == 0) {
            infoBuilder.append("none");
        }

        BassLog.info("Available Plugins\n" + infoBuilder.toString());
    }

    public static synchronized boolean bassIsAvailable() {
        return bassInitialized;
    }

    public static BASS.BASS_INFO getBassInfo() {
        return bassInfo;
    }

    // Converts a fixed-point value to float
    public static float fixedToFloat(int i) {
        // Shifts right by 9, keeps the low 16 bits as a signed short and divides by 32768, so
        // results lie in [-1, 1); 0x00800000 gives 16384 / 32768 = 0.5.
        return (short) (i >> 9) / 32768f;
    }

    /**
     * Always yields 32 characters, most significant bit first with leading zeros; the unsigned
     * shift lets negative values work, so 5 gives 29 zeros and "101".
     */
    public static String intToBinaryString(int squish) {
        char[] formattedBinary = new char[Integer.SIZE];
        int i = 0;
        do {
            formattedBinary[(formattedBinary.length - 1) - i] = binaryDigits[squish & 1];
            squish = squish >>> 1;
            i++;
        } while (i != formattedBinary.length);
        return new String(formattedBinary);
    }

    private static final char[] binaryDigits = new char[]{'0', '1'};

    /**
     * Returns -1 when BASS reports an unknown length (-1) or a negative number of seconds.
     */
    public static long getDurationInMillis(int channel) {
        long length = BASS.BASS_ChannelGetLength(channel, BASS.BASS_POS_BYTE);
        if (length != -1) {
            double secTotal = BASS.BASS_ChannelBytes2Seconds(channel, length);
            if (!(secTotal < 0.0)) return (long) (secTotal * 1000);
        }
        return -1;
    }

    public static long millisToBytes(int channel, long millis) {
        double seconds = millis / 1000.0;
        return BASS.BASS_ChannelSeconds2Bytes(channel, seconds);
    }

    public static int fftIndexToFrequency(int index, int fftLength, int sampleRate) {
        // Bin times the bin width, rounded: bin 10 of a 1024-point FFT at 44100 Hz gives 430.66,
        // so 431.
        return (int) Math.round((double) index * sampleRate / fftLength);
    }

    public static int fftFrequencyToIndex(int frequency, int fftLength, int sampleRate) {
        // Rounded bin index, capped at fftLength / 2 - 1: 30000 Hz at 1024 points and 44100 Hz
        // gives 697, capped to 511; negative inputs are not clamped.
        int index = (int) Math.round((double) frequency * fftLength / sampleRate);
        return index <= fftLength / 2 - 1 ? index : fftLength / 2 - 1;
    }

    public static String translatePath(Context context, String path) {
        if (!TextUtils.isEmpty(path) && path.startsWith("content://")) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(Uri.parse(path), null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // Reads the MediaStore DATA column of the first row as the file path.
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                } else {
                    // A query with no row yields an empty path, which the players treat as no
                    // source.
                    path = "";
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return path;
    }

    public static void setTempo(int channel, float tempo) {
        BASS.BASS_ChannelSetAttribute(channel, BASS_FX.BASS_ATTRIB_TEMPO, tempo);
    }

    /**
     * Holds the values logConfig reads from BASS.
     */
    public static class BASS_CONFIG {
        int bufferLength;
        int devBufferLength;
        int updatePeriod;
    }
}
