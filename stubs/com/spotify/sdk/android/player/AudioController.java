/*
 * Stand-in for the Spotify Android player SDK (com.spotify.sdk.android.player), which no registry
 * serves: the audio sink the player is given. The stand-in player plays no sound, so it hands the
 * controller nothing.
 */
package com.spotify.sdk.android.player;

public interface AudioController {
}
