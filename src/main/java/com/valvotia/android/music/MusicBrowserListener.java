package com.valvotia.android.music;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaBrowserCompat;

/**
 * Callback for a chosen child item. action is one of the MusicBrowserAction values, parent must
 * not be null, and extras may be null.
 */
public interface MusicBrowserListener {

  /**
   * Called when a child item is selected.
   * @param action the action
   * @param parent {@link android.support.v4.media.MediaBrowserCompat.MediaItem} of the parent
   * @param selectedItem the selected item
   * @param extras extras
   */
  void onChildSelected(
      @MusicBrowserAction String action,
      @NonNull MediaBrowserCompat.MediaItem parent,
      MediaBrowserCompat.MediaItem selectedItem,
      @Nullable Bundle extras);
}
