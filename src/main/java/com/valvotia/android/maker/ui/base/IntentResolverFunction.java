/*
 * Wraps a presenter so that applying it to an Intent yields presenter.resolveIntent: the same
 * Intent in an Optional when the application can resolve it, otherwise an empty Optional.
 */
package com.valvotia.android.maker.ui.base;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentResolverFunction implements Function {

  private final MakerPresenter presenter;

  private IntentResolverFunction(MakerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function of(MakerPresenter presenter) {
    return new IntentResolverFunction(presenter);
  }

  @Override
  public Object apply(Object arg) {
    return presenter.resolveIntent((Intent) arg);
  }

}
