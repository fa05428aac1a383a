/*
 * Holds the current TimedLyrics for weakly held listeners.
 */
package com.valvotia.android.sdk;

final class TimedLyricsObservable extends WeakObservable<TimedLyrics> {
}
