/*
 * Shared stateless function that builds a TimedText from a Lyrics through
 * ProjectUtils.getTimedText; an argument that is not a Lyrics fails at the cast, and one instance
 * can serve every caller.
 */
package com.valvotia.android.maker.data.project;

import com.valvotia.android.maker.util.ProjectUtils;
import com.valvotia.internal.common.util.function.Function;

import com.valvotia.android.maker.data.project.model.Lyrics;

final class LyricsToTimedTextFunction implements Function {
  private static final LyricsToTimedTextFunction instance = new LyricsToTimedTextFunction();

  private LyricsToTimedTextFunction() {
  }

  public static Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object o) {
    return ProjectUtils.getTimedText((Lyrics) o);
  }
}
