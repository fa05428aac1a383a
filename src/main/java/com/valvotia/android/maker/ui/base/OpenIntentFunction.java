package com.valvotia.android.maker.ui.base;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

/**
 * Holds extras for presenter.openIntent, which picks the MIME type for each URI and then delegates
 * to openProjectIntent.
 */
final class OpenIntentFunction implements Function {

  private final MakerPresenter presenter;
  private final Bundle extras;

  private OpenIntentFunction(MakerPresenter presenter,
                             Bundle extras) {
    this.presenter = presenter;
    this.extras = extras;
  }

  public static Function of(MakerPresenter presenter,
                            Bundle extras) {
    return new OpenIntentFunction(presenter, extras);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.openIntent(extras, (Uri) arg);
  }

}
