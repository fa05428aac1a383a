/*
 * Consumer that passes each selected music Uri to PickProjectPresenter.onMusicSelected. Items must
 * be Uri instances, or the cast throws ClassCastException.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.net.Uri;

import com.valvotia.internal.common.util.function.Consumer;

final class MusicSelectedConsumer implements Consumer {
  private final PickProjectPresenter presenter;

  private MusicSelectedConsumer(PickProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Consumer create(PickProjectPresenter presenter) {
    return new MusicSelectedConsumer(presenter);
  }

  @Override
  public void accept(Object music) {
    presenter.onMusicSelected((Uri) music);
  }
}
