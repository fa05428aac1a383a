/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: the events a player reports.
 */
package com.spotify.sdk.android.player;

public enum PlayerEvent {
    kSpPlaybackEventAudioFlush,
    kSpPlaybackNotifyMetadataChanged,
    kSpPlaybackNotifyPause,
    kSpPlaybackNotifyPlay,
    kSpPlaybackNotifyTrackChanged,
    kSpPlaybackNotifyTrackDelivered
}
