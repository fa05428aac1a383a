/*
 * Untyped Function that casts its input to Intent and returns getData; the one shared instance
 * holds no state, so it can be reused across calls.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function {
  private static final IntentDataFunction instance = new IntentDataFunction();

  private IntentDataFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((Intent) it).getData();
  }
}
