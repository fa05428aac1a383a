/*
 * Shared stateless function that gives a TimedText's string form, which is the form
 * SaveTextTransaction writes into a project's lyrics text.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class TimedTextToStringFunction implements Function {
  private static final TimedTextToStringFunction instance = new TimedTextToStringFunction();

  private TimedTextToStringFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return ((TimedText) o).toString();
  }
}
