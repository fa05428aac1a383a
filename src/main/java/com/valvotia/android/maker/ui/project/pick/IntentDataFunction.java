/*
 * Extracts the data URI from an Intent, as a shared stateless Function singleton.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class IntentDataFunction implements Function {

  private static final IntentDataFunction instance = new IntentDataFunction();

  public static Function get() {
    return instance;
  }

  private IntentDataFunction() {}

  @Override
  public Object apply(Object intent) {
    // Intent.getData returns null when the intent carries no data URI, so callers must allow for a
    // null result.
    return ((Intent) intent).getData();
  }
}
