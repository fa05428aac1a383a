package com.valvotia.android.maker.ui.project.view;

import rx.functions.Func1;

/**
 * Stateless shared mapper that passes each Integer through ViewProjectActivity.toOffsetValue.
 */
final class ActivityOffsetMapper implements Func1 {
  private static final ActivityOffsetMapper instance = new ActivityOffsetMapper();

  private ActivityOffsetMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object object) {
    return ViewProjectActivity.toOffsetValue((Integer) object);
  }
}
