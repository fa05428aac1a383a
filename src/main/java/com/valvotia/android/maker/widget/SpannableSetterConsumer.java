/*
 * Binds a ProjectMusicProviderView and a fixed index into a Consumer. Each SpannableString it
 * accepts is handed to that view's setColoredText together with the index chosen when create was
 * called.
 */
package com.valvotia.android.maker.widget;

import android.text.SpannableString;

import com.valvotia.internal.common.util.function.Consumer;

/**
 * A consumer object that passes a spannable string and its index to {@link ProjectMusicProviderView}.
 */
final class SpannableSetterConsumer implements Consumer<SpannableString> {
  private final ProjectMusicProviderView view;
  /**
   * Slot number passed back unchanged with every accepted string.
   */
  private final int index;

  private SpannableSetterConsumer(ProjectMusicProviderView view, int index) {
    this.view = view;
    this.index = index;
  }

  public static Consumer<SpannableString> create(ProjectMusicProviderView view, int index) {
    return new SpannableSetterConsumer(view, index);
  }

  @Override
  public void accept(SpannableString newColoredText) {
    view.setColoredText(index, newColoredText);
  }
}
