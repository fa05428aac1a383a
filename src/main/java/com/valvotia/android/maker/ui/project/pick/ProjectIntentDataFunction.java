/*
 * Extracts an Intent's data URI as one shared stateless Function, in the same way as
 * IntentDataFunction.
 */
package com.valvotia.android.maker.ui.project.pick;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class ProjectIntentDataFunction implements Function {

  private static final ProjectIntentDataFunction instance = new ProjectIntentDataFunction();

  public static Function get() {
    return instance;
  }
  private ProjectIntentDataFunction() {}

  @Override
  public Object apply(Object intent) {
    // The result is null when the Intent has no data URI; a non-Intent input fails the cast.
    return ((Intent) intent).getData();
  }
}
