/*
 * RxJava 1 map step from a Music element to its getUri value; the single instance holds no state.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.android.maker.data.project.model.Music;

import rx.functions.Func1;

final class MusicUriMapper implements Func1 {
  private static final MusicUriMapper instance = new MusicUriMapper();

  private MusicUriMapper() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public Object call(Object object) {
    return ((Music) object).getUri();
  }
}
