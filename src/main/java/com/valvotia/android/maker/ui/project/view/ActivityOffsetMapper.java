package com.valvotia.android.maker.ui.project.view;

import rx.functions.Func1;

/**
 * Stateless shared mapper that turns each bar progress into an offset through
 * PlaybackOffsetUtils.progressToOffset.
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
    return ViewProjectActivity.PlaybackOffsetUtils.progressToOffset((Integer) object);
  }
}
