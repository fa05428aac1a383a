/*
 * Shared stateless function that takes the karaoke List out of a TimedText, the same kind of list
 * that SaveTextTransaction passes to the karaoke encoder.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedText;

final class KaraokeListFunction implements Function {
  private static final KaraokeListFunction instance = new KaraokeListFunction();

  private KaraokeListFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return ((TimedText) o).getKaraokeList();
  }
}
