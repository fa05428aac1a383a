/*
 * Annotation type used only as a holder of string constants naming Spotify item kinds. Interface
 * fields are implicitly public static final, so they work as switch labels in
 * SpotifyLibrary.createItem. Every value begins with spotify, the prefix that
 * SpotifyLibrary.loadChildren and SpotifyProvider.knows test for. Braces such as {uid} mark
 * placeholder segments.
 */
package com.valvotia.android.spotify;

public @interface SpotifyItemType {
    String UNKNOWN = "spotify:unknown";
    String ME = "spotify:me";
    String MY_ALBUMS = "spotify:me:album";
    String MY_ARTISTS = "spotify:me:following:artist";
    String MY_TRACKS = "spotify:me:track";
    String MY_PLAYLISTS = "spotify:me:playlist";
    String FEATURED_PLAYLISTS = "spotify:browse:featured-playlist";
    String NEW_RELEASES = "spotify:browse:new-release";
    String CATEGORIES = "spotify:browse:category";
    String USER = "spotify:user:{uid}";
    String TRACK = "spotify:track:{tid}";
    String ALBUM = "spotify:album:{aid}";
    String ARTIST = "spotify:artist:{aid}";
    String PLAYLIST = "spotify:user:{uid}:playlist:{pid}";
    String SEARCH_TRACKS = "spotify:search:track";
    String SEARCH_ALBUMS = "spotify:search:album";
    String SEARCH_ARTISTS = "spotify:search:artist";
    String SEARCH_PLAYLISTS = "spotify:search:playlist";
    String CATEGORY = "spotify:browse:category:{cid}";
}
