package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves the name of a music provider.
 */
final class MusicProviderNameFunction implements Function<MusicProvider, String> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final MusicProviderNameFunction INSTANCE = new MusicProviderNameFunction();

  private MusicProviderNameFunction() {
  }

  public static Function<MusicProvider, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public String apply(MusicProvider provider) {
    // A null provider throws NullPointerException.
    return provider.getName();
  }
}
