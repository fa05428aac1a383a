/*
 * Shared stateless function that turns a karaoke List into its stored encoded form;
 * SaveTextTransaction uses the same TimedTextFactory encoder on a timed text's karaoke list before
 * storing it.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.internal.common.util.function.Function;
import com.valvotia.internal.data.TimedTextFactory;

import java.util.List;

final class EncodeKaraokeListFunction implements Function {
  private static final EncodeKaraokeListFunction instance = new EncodeKaraokeListFunction();

  private EncodeKaraokeListFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return TimedTextFactory.encodeKaraokeList((List) o);
  }
}
