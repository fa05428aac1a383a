/*
 * Wraps a String in a new SpannableString through the Function interface. One shared instance
 * serves every caller because the function holds no state, and each apply call returns a fresh
 * object.
 */
package com.valvotia.android.maker.widget;

import android.text.SpannableString;

import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that transforms {@link SpannableString} from {@link String}.
 */
final class SpannableStringFunction implements Function<String, SpannableString> {
  private static final SpannableStringFunction INSTANCE = new SpannableStringFunction();

  private SpannableStringFunction() {
  }

  public static Function<String, SpannableString> getInstance() {
    return INSTANCE;
  }

  @Override
  public SpannableString apply(String str) {
    return new SpannableString(str);
  }
}
