/*
 * Declares an empty public class with no fields or methods.
 */
package com.valvotia.android.spotify.model;

public class SpotifySearchPlaylists {
}
