/*
 * Adapts a Function to an Rx Func1: each emitted value is cast to Intent and passed to the wrapped
 * function, whose result is emitted unchanged.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

import rx.functions.Func1;

final class IntentFunctionMapper implements Func1 {

  private final Function function;

  private IntentFunctionMapper(Function function) {
    this.function = function;
  }

  public static Func1 create(Function function) {
    return new IntentFunctionMapper(function);
  }

  @Override
  public Object call(Object intent) {
    return function.apply((Intent) intent);
  }
}
