package com.valvotia.android.maker.ui.base;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Delegates to presenter.resolveIntent, returning an Optional that is empty when the resolve check
 * fails.
 */
final class IntentResolverFunction implements Function {

  private final MakerPresenter presenter;

  private IntentResolverFunction(MakerPresenter presenter) {
    this.presenter = presenter;
  }

  public static Function of(MakerPresenter presenter) {
    return new IntentResolverFunction(presenter);
  }

  @Override
  @LambdaForm$Hidden
  public Object apply(Object arg) {
    return presenter.resolveIntent((Intent) arg);
  }

}
