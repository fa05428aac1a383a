/*
 * Log helpers for the BASS library under the tag "BASS": error and wtf prefix the last BASS error
 * code, info logs as is, trace drops its message.
 */
package com.valvotia.android.internal.bass;

import android.util.Log;

import com.un4seen.bass.BASS;

class BassLog {
    public static void trace(String message) {
        // ignore
    }

    public static void info(String message) {
        Log.i("BASS", message);
    }

    public static void error(String message) {
        Log.e("BASS", "[" + BASS.BASS_ErrorGetCode() + "] " + message);
    }

    public static void wtf(String message) {
        Log.wtf("BASS", "[" + BASS.BASS_ErrorGetCode() + "] " + message);
    }
}
