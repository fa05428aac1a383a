/*
 * Base activity for the maker screens that acts as a MakerView, giving presenters the application
 * object and the activity itself as the context.
 */
package com.valvotia.android.maker.ui.base;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvotia.android.common.app.BaseActivity;
import com.valvotia.android.maker.MakerApplication;

public class MakerActivity extends BaseActivity implements MakerView {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // While this activity is in front, the hardware volume keys adjust the media stream.
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  @Override
  @NonNull
  public MakerApplication getMakerApplication() {
    // The cast throws ClassCastException unless the running Application is a MakerApplication.
    return (MakerApplication) getApplication();
  }

  @Override
  @NonNull
  public Context getContext() {
    return this;
  }

}
