/*
 * Shared stateless function that reads a Lyrics' text; SaveTextTransaction writes a TimedText's
 * string form there, so the output is that stored form.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.data.project.model.Lyrics;
import com.valvotia.internal.common.util.function.Function;

final class LyricsTextFunction implements Function {
  private static final LyricsTextFunction instance = new LyricsTextFunction();

  private LyricsTextFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return ((Lyrics) o).getText();
  }
}
