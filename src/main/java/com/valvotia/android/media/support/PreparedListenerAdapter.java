/*
 * Bridges the platform's OnPreparedListener to SimpleMediaPlayer, carrying the wrapper's own
 * listener so that notifyPrepared can update state and forward the event to it.
 */
package com.valvotia.android.media.support;

import android.media.MediaPlayer;

final class PreparedListenerAdapter implements MediaPlayer.OnPreparedListener {
    private final SimpleMediaPlayer                         player;
    private final SimpleMediaPlayer.OnPreparedListener      listener;
    
    private PreparedListenerAdapter(SimpleMediaPlayer player, SimpleMediaPlayer.OnPreparedListener listener) {
        this.player = player;
        this.listener = listener;
    }
    
    public static MediaPlayer.OnPreparedListener create(SimpleMediaPlayer player, SimpleMediaPlayer.OnPreparedListener listener) {
        return new PreparedListenerAdapter(player, listener);
    }
    
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The raw MediaPlayer is passed on so that notifyPrepared can check it is the wrapper's
        // current player.
        player.notifyPrepared(listener, mediaPlayer);
    }
    
}
