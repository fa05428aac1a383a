package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;
import com.valvotia.internal.data.TimedTextBuilder;

final class EncodeTimedTextFunction implements Function {
  private static final EncodeTimedTextFunction instance = new EncodeTimedTextFunction();

  private EncodeTimedTextFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Normalizes the timings, leniently and in ascending order; a non-TimedText argument throws
    // at the cast before that.
    return new TimedTextBuilder((TimedText) o).lenient().ascending().toTimedText();
  }
}
