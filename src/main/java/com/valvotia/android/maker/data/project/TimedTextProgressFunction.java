/*
 * Shared stateless function that computes a TimedText's progress with ProjectUtils.progress, the
 * same value that SaveTextTransaction stores on a project when its text changes.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class TimedTextProgressFunction implements Function {
  private static final TimedTextProgressFunction instance = new TimedTextProgressFunction();

  private TimedTextProgressFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return ProjectUtils.progress((TimedText) o);
  }
}
