package com.valvotia.android.maker.widget;

import android.graphics.drawable.Drawable;

import com.valvotia.android.music.MusicProvider;
import com.valvotia.internal.common.util.function.Function;

/**
 * A function object that retrieves the icon of a music provider.
 */
final class MusicProviderIconFunction implements Function<MusicProvider, Drawable> {
  /**
   * Stateless, so one shared instance serves every caller.
   */
  private static final MusicProviderIconFunction INSTANCE = new MusicProviderIconFunction();

  private MusicProviderIconFunction() {
  }

  public static Function<MusicProvider, Drawable> getInstance() {
    return INSTANCE;
  }

  @Override
  public Drawable apply(MusicProvider provider) {
    // A null provider throws NullPointerException.
    return provider.getIcon();
  }
}
