package com.valvotia.android.maker.widget;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves the icon resource id of a music provider.
 */
final class MusicProviderIconFunction implements Function<MusicProvider, Integer> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final MusicProviderIconFunction INSTANCE = new MusicProviderIconFunction();

  private MusicProviderIconFunction() {
  }

  public static Function<MusicProvider, Integer> getInstance() {
    return INSTANCE;
  }

  @Override
  public Integer apply(MusicProvider provider) {
    // A null provider throws NullPointerException.
    return provider.getIcon();
  }
}
