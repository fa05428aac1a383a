/*
 * Receives the outcome of every player operation. On success it takes the current ready player,
 * maps it and feeds the result into the playback state subject; on failure it pushes the error
 * onto the shared error stream.
 */
package com.valvotia.android.spotify.playback;

import com.spotify.sdk.android.player.Error;
import com.spotify.sdk.android.player.Player;

class PlaybackOperationCallback implements Player.OperationCallback {

    final SpotifyPlayback playback;

    PlaybackOperationCallback(SpotifyPlayback playback) {
        this.playback = playback;
    }

    @Override
    public void onSuccess() {
        playback.playerReady().map(PlayerMapper.create(playback))
                .subscribe(StateSubjectAction.create(playback.playbackState));
    }

    @Override
    public void onError(Error error) {
        playback.playerErrors.onNext(error);
    }
}
