/*
 * Spotify MusicProvider that builds one SpotifyAuthenticator and shares it between the library and
 * playback it creates. It exposes those along with its icon, color and name resources. knows
 * claims media ids by prefix or by a recognized item type, and resolve declines every throwable.
 */
package com.valvotia.android.spotify;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valvotia.android.music.MusicLibrary;
import com.valvotia.android.music.MusicPlayback;
import com.valvotia.android.music.MusicProvider;
import com.valvotia.android.spotify.authentication.SpotifyAuthenticator;
import com.valvotia.android.spotify.playback.SpotifyPlayback;

public class SpotifyProvider implements MusicProvider {
    private final SpotifyAuthenticator authenticator;
    private final SpotifyLibrary library;
    private final SpotifyPlayback playback;

    public SpotifyProvider(@NonNull Context context, @NonNull String clientId, @NonNull String callbackUri) {
        // The authenticator must be built first because both the library and playback take it in
        // their constructors. The library subscribes to its authentication stream as soon as it is
        // built.
        this.authenticator = new SpotifyAuthenticator(context, clientId, callbackUri);
        this.library = new SpotifyLibrary(context, this.authenticator);
        this.playback = new SpotifyPlayback(context, this.authenticator, clientId);
    }

    @NonNull
    public SpotifyAuthenticator getAuthenticator() {
        return authenticator;
    }

    @NonNull
    @Override
    public MusicLibrary getLibrary() {
        return this.library;
    }

    @NonNull
    @Override
    public MusicPlayback getPlayback() {
        return this.playback;
    }

    @Override
    public void release() {

    }

    @Override
    public boolean knows(@NonNull String mediaId) {
        // Short-circuits on the spotify prefix, so spotify:track:x is accepted without parsing.
        // Only other ids are parsed, and those are accepted when their type is anything but
        // UNKNOWN.
        return mediaId.startsWith("spotify") || !TextUtils.equals(SpotifyUtils.getItemType(Uri.parse(mediaId)), SpotifyItemType.UNKNOWN);
    }

    @Override
    public boolean resolve(@NonNull Throwable throwable) {
        return false;
    }

    @Override
    public int getIcon() {
        return R.drawable.ic_spotify;
    }

    @Override
    public int getColor() {
        return R.color.spotify_green;
    }

    @Override
    public int getName() {
        return R.string.spotify;
    }

    @Override
    public int getDescription() {
        return R.string.spotify;
    }
}
