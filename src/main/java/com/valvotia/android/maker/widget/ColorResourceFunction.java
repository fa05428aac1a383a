/*
 * Adapts a Resources object to the Function interface, so a color resource id maps to its color
 * int through Resources.getColor. The Resources passed to create is kept for every later lookup.
 */
package com.valvotia.android.maker.widget;

import android.content.res.Resources;

import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves color object from resources.
 */
final class ColorResourceFunction implements Function<Integer, Integer> {
  private final Resources resources;

  private ColorResourceFunction(Resources resources) {
    this.resources = resources;
  }

  public static Function<Integer, Integer> create(Resources resources) {
    return new ColorResourceFunction(resources);
  }

  @Override
  public Integer apply(Integer resId) {
    return resources.getColor(resId);
  }
}
