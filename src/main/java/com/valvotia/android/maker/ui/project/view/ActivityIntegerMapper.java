/*
 * Single stateless instance for an RxJava 1 map step; each element is cast to Integer first, so an
 * element of any other type fails with ClassCastException before formatting.
 */
package com.valvotia.android.maker.ui.project.view;

import rx.functions.Func1;

/**
 * Stateless shared mapper that passes each Integer offset through PlaybackOffsetUtils.formatOffset.
 */
final class ActivityIntegerMapper implements Func1 {
  private static final ActivityIntegerMapper instance = new ActivityIntegerMapper();

  private ActivityIntegerMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object it) {
    return ViewProjectActivity.PlaybackOffsetUtils.formatOffset((Integer) it);
  }
}
