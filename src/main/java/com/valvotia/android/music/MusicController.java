/*
 * Wraps a nullable MediaControllerCompat so widget-style playback controls can drive a media
 * session: transport calls go to its TransportControls, and queries read its current
 * PlaybackStateCompat and metadata. Each method tolerates an unset controller, turning calls into
 * no-ops and queries into defaults of 0, false, null or speed 1. While a seek is in progress,
 * setSeeking and setSeekPosition make getCurrentPosition report the user's seek position instead
 * of the session's. instance() returns one shared object, but other instances can be created and
 * bound separately.
 */
package com.valvotia.android.music;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.MediaController;

import com.valvotia.internal.common.util.stream.Streams;

/**
 * Delegates {@link MediaControllerCompat} and make it look like
 * {@link android.widget.MediaController.MediaPlayerControl}.
 */
public class MusicController implements MediaController.MediaPlayerControl {

  /**
   * The shared instance starts with no controller, so nothing takes effect until setController is
   * called.
   */
  private static final MusicController sInstance = new MusicController();
  public static MusicController instance() {
    return sInstance;
  }

  @Nullable
  private MediaControllerCompat mediaController;
  private int seekPosition;
  private boolean seeking = false;
  /**
   * Reused for custom-action extras; each changeSpeed overwrites the SPEED entry before sending.
   */
  private Bundle extras = new Bundle(1);

  /**
   * Passing null detaches the controller and returns every method to its default behaviour.
   */
  public void setController(@Nullable MediaControllerCompat mediaController) {
    this.mediaController = mediaController;
  }

  @Override
  public void start() {
    if (mediaController != null) {
      mediaController.getTransportControls().play();
    }
  }

  @Override
  public void pause() {
    if (mediaController != null) {
      mediaController.getTransportControls().pause();
    }
  }

  @Override
  public void seekTo(int pos) {
    if (mediaController != null) {
      mediaController.getTransportControls().seekTo(pos);
    }
  }

  @Override
  public int getDuration() {
    if (mediaController == null || mediaController.getMetadata() == null) {
      return 0;
    }

    // Duration is read from metadata as a long in milliseconds and narrowed to int; metadata
    // without a duration key reads as 0.
    return (int) mediaController.getMetadata()
        .getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
  }

  public void setSeekPosition(int pos) {
    this.seekPosition = pos;
  }

  public void setSeeking(boolean seeking) {
    this.seeking = seeking;
  }

  public boolean isSeeking() {
    return this.seeking;
  }

  @Override
  public int getCurrentPosition() {
    // During a user seek the locally set position wins, so a progress bar does not jump back to
    // the session's older position.
    if (seeking) {
      return seekPosition;
    }

    if (mediaController == null || mediaController.getPlaybackState() == null) {
      return 0;
    }

    // getPosition is the position recorded with the last state update, so while playing this value
    // changes only when the session posts a new state.
    return (int) mediaController.getPlaybackState().getPosition();
  }

  @Override
  public boolean isPlaying() {
    if (mediaController == null || mediaController.getPlaybackState() == null) {
      return false;
    }

    return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
  }

  @Override
  public int getBufferPercentage() {
    // No buffering information is exposed through this wrapper, so it is always 0.
    return 0;
  }

  @Override
  public boolean canPause() {
    PlaybackStateCompat playbackState = getPlaybackState();
    if (playbackState == null) {
      return false;
    }

    // Capability checks test the session's advertised action bits; with actions of ACTION_PLAY |
    // ACTION_PAUSE, for example, the masked value is nonzero and canPause is true.
    long actions = playbackState.getActions();
    return (actions & PlaybackStateCompat.ACTION_PAUSE) != 0;
  }

  @Override
  public boolean canSeekBackward() {
    PlaybackStateCompat playbackState = getPlaybackState();
    if (playbackState == null) {
      return false;
    }

    long actions = playbackState.getActions();
    // Backward and forward seeking both map to the single ACTION_SEEK_TO bit, so the two methods
    // always agree.
    return (actions & PlaybackStateCompat.ACTION_SEEK_TO) != 0;
  }

  @Override
  public boolean canSeekForward() {
    PlaybackStateCompat playbackState = getPlaybackState();
    if (playbackState == null) {
      return false;
    }

    long actions = playbackState.getActions();
    return (actions & PlaybackStateCompat.ACTION_SEEK_TO) != 0;
  }

  @Override
  public int getAudioSessionId() {
    // No audio session id is exposed through this wrapper, so it is always 0.
    return 0;
  }

  public float getSpeed() {
    if (getPlaybackState() == null) {
      // Without a playback state the speed defaults to normal, 1x.
      return 1;
    }

    return getPlaybackState().getPlaybackSpeed();
  }

  public boolean canChangeSpeed() {
    PlaybackStateCompat playbackState = getPlaybackState();
    if (playbackState == null) {
      return false;
    }

    // Maps each advertised custom action through CustomActionNameMapper, filters with
    // ActionNameFilter for CHANGE_SPEED, and returns true when at least one remains.
    return Streams.of(
        playbackState.getCustomActions()
    ).map(
        CustomActionNameMapper.create()
    ).filter(
        ActionNameFilter.create(MusicCustomAction.CHANGE_SPEED)
    ).count()
        > 0;
  }

  public void changeSpeed(float speed) {
    if (mediaController != null) {
      // The speed travels as a float under MusicBrowserKey.SPEED in the custom action's extras.
      extras.putFloat(MusicBrowserKey.SPEED, speed);
      mediaController.getTransportControls().sendCustomAction(MusicCustomAction.CHANGE_SPEED,
          extras);
    }
  }

  public void stop() {
    if (mediaController != null) {
      mediaController.getTransportControls().stop();
    }
  }

  public void skipToNext() {
    if (mediaController != null) {
      mediaController.getTransportControls().skipToNext();
    }
  }

  public void skipToPrevious() {
    if (mediaController != null) {
      mediaController.getTransportControls().skipToPrevious();
    }
  }

  /**
   * All three skip states count, which lets the service stay alive between tracks.
   */
  public boolean isSkipping() {
    if (mediaController == null || mediaController.getPlaybackState() == null) {
      return false;
    }

    int state = mediaController.getPlaybackState().getState();
    return
        state == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT
            || state == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS
            || state == PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM;
  }

  public boolean isConnecting() {
    if (mediaController == null || mediaController.getPlaybackState() == null) {
      return false;
    }

    return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_CONNECTING;
  }

  public boolean isBuffering() {
    if (mediaController == null || mediaController.getPlaybackState() == null) {
      return false;
    }

    return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_BUFFERING;
  }

  @Nullable
  public PlaybackStateCompat getPlaybackState() {
    if (mediaController == null) {
      return null;
    }

    return mediaController.getPlaybackState();
  }

  @Nullable
  public MediaMetadataCompat getMetadata() {
    if (mediaController == null) {
      return null;
    }

    return mediaController.getMetadata();
  }

  @Nullable
  public CharSequence getTitle() {
    // Text getters return null when there is no controller or metadata, and also when the metadata
    // lacks that key.
    if (mediaController == null || mediaController.getMetadata() == null) {
      return null;
    }

    return mediaController.getMetadata().getText(MediaMetadataCompat.METADATA_KEY_TITLE);
  }

  @Nullable
  public CharSequence getArtist() {
    if (mediaController == null || mediaController.getMetadata() == null) {
      return null;
    }

    return mediaController.getMetadata().getText(MediaMetadataCompat.METADATA_KEY_ARTIST);
  }

  @Nullable
  public CharSequence getAlbum() {
    if (mediaController == null || mediaController.getMetadata() == null) {
      return null;
    }

    return mediaController.getMetadata().getText(MediaMetadataCompat.METADATA_KEY_ALBUM);
  }

  @Nullable
  public CharSequence getAlbumArtUri() {
    if (mediaController == null || mediaController.getMetadata() == null) {
      return null;
    }

    return mediaController.getMetadata().getText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI);
  }
}
