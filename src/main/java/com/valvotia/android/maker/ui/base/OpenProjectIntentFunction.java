/*
 * Captures a presenter, optional extras and a MIME type, and turns each Uri into the presenter's
 * open-project Intent. openIntent creates a new instance on each call with the type it chose for
 * the URI, so the type is fixed per instance and is not inferred from the argument.
 */
package com.valvotia.android.maker.ui.base;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class OpenProjectIntentFunction implements Function {

  private final MakerPresenter presenter;
  private final Bundle extras;
  private final String type;

  private OpenProjectIntentFunction(MakerPresenter presenter,
                                    Bundle extras,
                                    String type) {
    this.presenter = presenter;
    this.extras = extras;
    this.type = type;
  }

  public static Function of(MakerPresenter presenter,
                            Bundle extras,
                            String type) {
    return new OpenProjectIntentFunction(presenter, extras, type);
  }

  @Override
  public Object apply(Object arg) {
    // The stored type is passed through unchanged, even when it is null.
    return presenter.openProjectIntent(extras, type, (Uri) arg);
  }

}
