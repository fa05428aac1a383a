/*
 * Captures a presenter and extras, which are null when created through the no-argument
 * getEditIntent, and turns each Uri it receives into the presenter's edit-project Intent by
 * calling editProjectIntent.
 */
package com.valvotia.android.maker.ui.base;

import android.net.Uri;
import android.os.Bundle;

import com.valvotia.internal.common.util.function.Function;

final class EditProjectIntentFunction implements Function {

  private final MakerPresenter presenter;
  private final Bundle extras;

  private EditProjectIntentFunction(MakerPresenter presenter,
                                    Bundle extras) {
    this.presenter = presenter;
    this.extras = extras;
  }

  public static Function of(MakerPresenter presenter,
                            Bundle extras) {
    return new EditProjectIntentFunction(presenter, extras);
  }

  @Override
  public Object apply(Object arg) {
    // A non-Uri argument throws ClassCastException before the presenter is reached.
    return presenter.editProjectIntent(extras, (Uri) arg);
  }

}
