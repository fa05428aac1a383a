/*
 * Shared stateless function that maps a FragmentActivity to the Intent it was started with.
 * MakerFragment applies it inside Optional.map, so a fragment without an activity yields no intent
 * instead of failing.
 */
package com.valvotia.android.maker.ui.base;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.valvotia.internal.common.util.function.Function;

final class ActivityIntentFunction implements Function {

  private static final ActivityIntentFunction INSTANCE = new ActivityIntentFunction();

  private ActivityIntentFunction() {
  }

  public static Function instance() {
    return INSTANCE;
  }

  @Override
  public Object apply(Object arg) {
    return ((Activity) (FragmentActivity) arg).getIntent();
  }

}
