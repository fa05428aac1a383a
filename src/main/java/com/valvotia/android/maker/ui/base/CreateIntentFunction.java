/*
 * Binds a presenter, optional extras and an optional type so that a later Uri argument becomes the
 * presenter's create-project Intent. MakerPresenter.getCreateIntent returns it, and downloadIntent
 * applies one built with null extras and null type.
 */
package com.valvotia.android.maker.ui.base;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class CreateIntentFunction implements Function {

  private final MakerPresenter presenter;
  private final Bundle extras;
  private final String type;

  private CreateIntentFunction(MakerPresenter presenter,
                               Bundle extras,
                               String type) {
    this.presenter = presenter;
    this.extras = extras;
    this.type = type;
  }

  public static Function of(MakerPresenter presenter,
                            Bundle extras,
                            String type) {
    return new CreateIntentFunction(presenter, extras, type);
  }

  @Override
  public Object apply(Object arg) {
    // The argument must be a Uri, or the cast throws ClassCastException.
    return presenter.createIntent(extras, type, (Uri) arg);
  }

}
