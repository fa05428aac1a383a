/*
 * Untyped Function, not a supplier, whose apply casts its argument to Intent and returns that
 * Intent's getData value from one stateless shared instance.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataSupplier implements Function {
  private static final IntentDataSupplier instance = new IntentDataSupplier();

  private IntentDataSupplier() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((Intent) it).getData();
  }
}
