/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: the track the player holds.
 */
package com.spotify.sdk.android.player;

public class Metadata {
    public final String currentTrack;

    Metadata(String currentTrack) {
        this.currentTrack = currentTrack;
    }

    @Override
    public String toString() {
        return "Metadata{currentTrack=" + currentTrack + "}";
    }
}
