/*
 * RxJava 1 action that casts each emitted element to android.util.Pair and hands it to the
 * presenter's onMusicAndController, matching the Music and MediaControllerCompat pair built by
 * MusicMediaPairFunction.
 */
package com.valvotia.android.maker.ui.project.view;

import android.util.Pair;

import rx.functions.Action1;

final class PresenterPairConsumer implements Action1 {
  private final DefaultViewProjectPresenter presenter;

  private PresenterPairConsumer(DefaultViewProjectPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(DefaultViewProjectPresenter presenter) {
    return new PresenterPairConsumer(presenter);
  }

  @Override
  public void call(Object object) {
    this.presenter.onMusicAndController((Pair) object);
  }
}
