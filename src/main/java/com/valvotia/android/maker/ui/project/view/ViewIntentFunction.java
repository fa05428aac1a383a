package com.valvotia.android.maker.ui.project.view;

import com.valvotia.internal.common.util.function.Function;

/**
 * Stateless shared function that reads the Intent held by a ViewProjectView.
 */
final class ViewIntentFunction implements Function {
  private static final ViewIntentFunction instance = new ViewIntentFunction();

  private ViewIntentFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((ViewProjectView) it).getIntent();
  }
}
