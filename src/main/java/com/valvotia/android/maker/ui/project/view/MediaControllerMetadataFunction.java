/*
 * Function that reads the current MediaMetadataCompat from a MediaControllerCompat through
 * getMetadata; the value reflects the session at call time and is null when no metadata is set.
 */
package com.valvotia.android.maker.ui.project.view;

import android.support.v4.media.session.MediaControllerCompat;

import com.valvotia.internal.common.util.function.Function;

final class MediaControllerMetadataFunction implements Function {
  private static final MediaControllerMetadataFunction instance = new MediaControllerMetadataFunction();

  private MediaControllerMetadataFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((MediaControllerCompat) it).getMetadata();
  }
}
