/*
 * Subscription hook bound to one playback and one player builder. On each subscribe it casts the
 * argument to a Subscriber and asks the playback to initialize a player from the builder
 * asynchronously, which delivers either the player or the error to that subscriber. Every
 * subscription starts its own initialization.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.SpotifyPlayer;

import rx.Observable;
import rx.Subscriber;

final class InitPlayerOnSubscribe implements Observable.OnSubscribe {

    private final SpotifyPlayback playback;
    private final SpotifyPlayer.Builder builder;

    private InitPlayerOnSubscribe(SpotifyPlayback playback, SpotifyPlayer.Builder builder) {
        this.playback = playback;
        this.builder = builder;
    }

    public static Observable.OnSubscribe create(SpotifyPlayback playback, SpotifyPlayer.Builder builder) {
        return new InitPlayerOnSubscribe(playback, builder);
    }

    @Override
    public void call(Object o) {
        playback.initPlayerAsync(builder, (Subscriber) o);
    }
}
