package com.valvotia.android.maker.ui.project.view;

import android.support.v4.media.MediaMetadataCompat;

import com.valvotia.internal.common.util.function.Function;

/**
 * Turns session metadata into its media URI through DefaultViewProjectPresenter.getMediaUri.
 * Inputs that are not metadata throw ClassCastException.
 */
final class PresenterMetadataFunction implements Function {
  private static final PresenterMetadataFunction instance = new PresenterMetadataFunction();

  private PresenterMetadataFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return DefaultViewProjectPresenter.getMediaUri((MediaMetadataCompat) it);
  }
}
