/*
 * Typed Function that reads getIntent from whichever ViewProjectView it is given, so a chain can
 * start from the view and continue to the Intent's data; the shared instance holds no state.
 */
package com.valvotia.android.maker.ui.project.view;

import android.content.Intent;

import com.valvotia.internal.common.util.function.Function;

final class ViewIntentFunction implements Function<ViewProjectView, Intent> {
  private static final ViewIntentFunction instance = new ViewIntentFunction();

  private ViewIntentFunction() {
  }

  public static Function<ViewProjectView, Intent> getInstance() {
    return instance;
  }

  @Override
  public Intent apply(ViewProjectView it) {
    return it.getIntent();
  }
}
