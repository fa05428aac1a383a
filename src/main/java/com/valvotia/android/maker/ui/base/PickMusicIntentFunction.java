/*
 * Wraps a presenter so that applying it to a MusicProvider yields presenter.pickMusicIntent: a
 * pick-music Intent whose extras carry the id of the root that the provider's library returns.
 */
package com.valvotia.android.maker.ui.base;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

final class PickMusicIntentFunction implements Function {

  private final MakerPresenter presenter;

  private PickMusicIntentFunction(MakerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function of(MakerPresenter presenter) {
    return new PickMusicIntentFunction(presenter);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.pickMusicIntent((MusicProvider) arg);
  }

}
