package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves the name resource id of a music provider.
 */
final class MusicProviderNameFunction implements Function<MusicProvider, Integer> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final MusicProviderNameFunction INSTANCE = new MusicProviderNameFunction();

  private MusicProviderNameFunction() {
  }

  public static Function<MusicProvider, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public Integer apply(MusicProvider provider) {
    // A null provider throws NullPointerException.
    return provider.getName();
  }
}
