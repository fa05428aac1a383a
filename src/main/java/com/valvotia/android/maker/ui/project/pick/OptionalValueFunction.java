package com.valvotia.android.maker.ui.project.pick;

import com.valvotia.internal.common.util.Optional;

import rx.functions.Func1;

/**
 * Maps each Optional account through DefaultPickProjectPresenter.toActiveAccountId. Any other item
 * type fails the cast.
 */
final class OptionalValueFunction implements Func1 {

  private static final OptionalValueFunction instance = new OptionalValueFunction();

  public static Func1 get() {
    return instance;
  }

  private OptionalValueFunction() {}

  @Override
  public Object call(Object account) {
    return DefaultPickProjectPresenter.toActiveAccountId(
        ((Optional) account));
  }
}
