/*
 * Casts its input to String and returns toString, which for a String is that same instance; a null
 * input throws NullPointerException.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.internal.common.util.function.Function;

final class StringCopyFunction implements Function {
  private static final StringCopyFunction instance = new StringCopyFunction();

  private StringCopyFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((String) it).toString();
  }
}
