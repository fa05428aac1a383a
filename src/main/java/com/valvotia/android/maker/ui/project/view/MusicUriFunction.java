/*
 * Function that returns getUri of a Music object through one stateless shared instance; inputs
 * that are not Music throw ClassCastException.
 */
package com.valvotia.android.maker.ui.project.view;

import com.valvotia.android.maker.data.project.model.Music;
import com.valvotia.internal.common.util.function.Function;

final class MusicUriFunction implements Function {
  private static final MusicUriFunction instance = new MusicUriFunction();

  private MusicUriFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object it) {
    return ((Music) it).getUri();
  }
}
