/*
 * Adapts a Resources object to the Function interface, mapping a string resource id to its text
 * through Resources.getString. create keeps the given Resources for every later apply call.
 */
package com.valvotia.android.maker.widget;

import android.content.res.Resources;

import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves string object from resources
 */
final class StringResourceFunction implements Function<Integer, String> {
  private final Resources resources;

  private StringResourceFunction(Resources resources) {
    this.resources = resources;
  }

  public static Function<Integer, String> create(Resources resources) {
    return new StringResourceFunction(resources);
  }

  @Override
  public String apply(Integer resId) {
    return resources.getString(resId);
  }
}
