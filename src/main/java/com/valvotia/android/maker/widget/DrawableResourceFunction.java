/*
 * Adapts a Resources object to the Function interface, mapping a drawable resource id to the
 * Drawable that Resources.getDrawable returns. create stores the given Resources, and each apply
 * call looks the id up again.
 */
package com.valvotia.android.maker.widget;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves drawable object from resources.
 */
final class DrawableResourceFunction implements Function<Integer, Drawable> {
  private final Resources resources;

  private DrawableResourceFunction(Resources resources) {
    this.resources = resources;
  }

  public static Function<Integer, Drawable> create(Resources resources) {
    return new DrawableResourceFunction(resources);
  }

  @Override
  public Drawable apply(Integer resId) {
    return resources.getDrawable(resId);
  }
}
