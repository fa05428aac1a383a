package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class EncodeTimedTextFunction implements Function {
  private static final EncodeTimedTextFunction instance = new EncodeTimedTextFunction();

  private EncodeTimedTextFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    // Exposes the static encodeTimedText as a Function; a non-TimedText argument throws at the
    // cast before encoding.
    return DefaultProjectHelper.encodeTimedText((TimedText) o);
  }
}
