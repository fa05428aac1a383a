/*
 * Captures a presenter and optional extras, and turns each Uri into presenter.viewIntent. Project
 * and account URIs go to their own viewers with the extras, and other URIs get a generic view
 * intent that drops the extras.
 */
package com.valvotia.android.maker.ui.base;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class ViewIntentFunction implements Function {

  private final MakerPresenter presenter;
  private final Bundle extras;

  private ViewIntentFunction(MakerPresenter presenter,
                             Bundle extras) {
    this.presenter = presenter;
    this.extras = extras;
  }

  public static Function of(MakerPresenter presenter,
                            Bundle extras) {
    return new ViewIntentFunction(presenter, extras);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.viewIntent(extras, (Uri) arg);
  }

}
